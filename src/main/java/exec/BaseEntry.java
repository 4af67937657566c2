package exec;

/** 
 * This is base class of entries.
 *
 */
public abstract class BaseEntry extends DebugObject
{
    /** index_number */
    private int index_number = -1;

    /** state */
    private boolean state = true;

    /** 
     * Gets index name.
     *
     * @return This method returns index name.
     */
    public abstract String getName();

    /** 
     * Sets index number.
     *
     * @param index_number This is index number.
     */
    public void setNumber(int index_number)
    {
        // index_number starts at -1 until set, and no range is checked here.
        this.index_number = index_number;
    }

    /** 
     * Gets index number.
     *
     * @return This method returns index number.
     */
    public int getNumber()
    {
        return index_number;
    }

    /** 
     * Enables entry.
     */
    public void enable()
    {
        // Entries start enabled; enable and disable only flip this flag.
        state = true;
    }

    /** 
     * Disables entry.
     */
    public void disable()
    {
        state = false;
    }

    /** 
     * Checks state of entry.
     *
     * @return This method returns <CODE>true</CODE> if entry is enable, <CODE>false</CODE> if entry is disable.
     */
    public boolean checkState()
    {
        return state;
    }


    public static void main(String[] args)
    {
    }


}
