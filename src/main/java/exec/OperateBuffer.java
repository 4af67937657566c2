package exec;

public class OperateBuffer extends DebugObject {



    public int searchWord(byte [] buffer, int start, int end, byte [] word) throws Exception {
        int index = 0;
        int i = 0;
        // Null or empty arrays, negative start, end below start and end past the last byte are
        // rejected.
        if (buffer == null || word == null || buffer.length == 0 || word.length == 0 || buffer.length < start || buffer.length <= end
            || start < 0 || end < start) {
            String message = getMessage(MessageText.ARGUMENT_PARAMETER_EXCEPTION, MessageText.ARGUMENT_PARAMETER_EXCEPTION);
            throw new Exception(message);
        }
        for (i = start; i <= end; i++) {
            if (buffer[i] == word[index]) {
                index++;
                if (word.length == index) {
                    break;
                }
            } else {
                // restart the match one byte after where the partial match began
                i -= index;
                index = 0;
            }
        }
        // A full match breaks out with i at or before end; exhausting the range leaves i at end +
        // 1, so no match throws.
        if (end < i) {
            String message = getMessage(MessageText.FORMAT_ERROR_EXCEPTION, MessageText.FORMAT_ERROR_EXCEPTION);
            throw new Exception(message);
        }
        return i - index + 1;
    }
}
