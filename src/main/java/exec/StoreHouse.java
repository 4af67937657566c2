/*
 * Splits a tagged byte stream, read from a byte array or a file, into entries. readEntry reads one
 * byte at a time into a static 8 KB page buffer and returns a BookEntry for each start tag, a
 * PageEntry for the text between tags, and null for an end tag or the end of input. Positions are
 * absolute, page number times page size plus the offset in the page, and a start tag that crosses
 * a page is rebuilt from bytes held before the buffer is reused. main stacks the entries into a
 * tree of open books kept in an IndexCard; printBook, searchKey and getContents then reread the
 * recorded byte ranges. The page counter, buffer and tag and end flags are static, so every
 * instance shares them, and both constructors reset the page counter.
 */
package exec;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;

public class StoreHouse extends DebugObject{

	/* 
	 *  StoreHouse value
	 */
	private static String PRINTCONTENTS = "printContents";

	/**
	 * Picks the branch taken in length, readBuffer and getContents; values are compared with
	 * compareTo against these two constants.
	 */
	public static final String MEMORY_STORAGE = "Memory";
	public static final String FILE_STORAGE = "File";
	private String storage_type = FILE_STORAGE;

	private byte[] memory_area = new byte[0];
	/**
	 * -1 marks an exhausted area: once readBuffer reaches the end it sets -1 and then throws
	 * EOFException on that call and every later one.
	 */
	private int memory_seek_pointer = -1;
	private String memory_name = "memory";

	private String file_name = null;
	private File fd = null;

	private static int length = 0;
	/**
	 * Sizes the buffer and is the divisor in getPageFromPosition and getOffset, while getPosition
	 * multiplies by page_size, so splitting and rebuilding a position agree as long as page_size
	 * stays equal to BLOCK_SIZE.
	 */
	private static int BLOCK_SIZE = 8 * 1024;

	private static boolean book_flag = false;
	private static boolean page_flag = false;
	/**
	 * Set by the file constructor and reported by moreEntry.
	 */
	private static boolean active_flag = false;

	private FileInputStream file_input_stream = null;


	private static byte previous_byte = 0;
	/**
	 * Set when the byte after '<' is '/', so readEntry treats the next '>' as closing an end tag
	 * rather than a start tag.
	 */
	private static boolean end_flag = true;

	/* 
	 * Character value
	 */
	private static char START_CHAR = '<';
	private static char END_CHAR = '>';
	private static char SLASH_CHAR = '/';
	private static char BACK_SLASH_CHAR = '\\';

	private static byte START_BYTE = (byte)START_CHAR;
	private static byte END_BYTE = (byte)END_CHAR;
	private static byte SLASH_BYTE = (byte)SLASH_CHAR;
	private static byte BACK_SLASH_BYTE = (byte)BACK_SLASH_CHAR;

	/**
	 * Line feed, carriage return, tab and space, the whitespace that skipByte recognises.
	 */
	private static byte NEW_LINE_CHAR = (byte)0x0a;
	private static byte RETURN_CHAR = (byte)0x0d;
	private static byte TAB_CHAR = (byte)0x09;
	private static byte SPACE_CHAR = (byte)0x020;


	/**
	 * Leaves file storage selected with no file, so readBuffer and getContents throw until a
	 * subclass supplies one.
	 */
	protected StoreHouse(){}

	/**
	 * The page range spans the whole array, 0 to length - 1, which is -1 for an empty array;
	 * getFilename reports the memory name.
	 */
	private StoreHouse(byte[] body)throws Exception{

		storage_type = MEMORY_STORAGE;

		file_name = memory_name;
		memory_area = body;
		memory_seek_pointer = 0;
		clearPage();
		setPageStart(0);
		setPageEnd(body.length -1);
	}

	/**
	 * Fails when the path does not exist; otherwise opens a stream that readBuffer keeps reading
	 * from.
	 */
	private StoreHouse(String filename)throws Exception{


		storage_type = FILE_STORAGE;

		file_name = filename;
		clearPage();

		try{
			fd = new File(file_name);

			if(fd.exists()==false){
				String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
				throw new Exception(param_error);
			}

			active_flag = true;

		}catch(Exception go){

			throw go;

		}
		if(file_input_stream==null){
			try{
				file_input_stream = new FileInputStream(fd);
			}catch(Exception go){

				throw go;
			}

		}
	}

	public String getFilename(){

		return file_name;
	}

	/**
	 * A null message resource is replaced by a fresh MessageResource, and a null body throws
	 * before any object is built.
	 */
	public static StoreHouse valueOf(byte[] body,MessageResource message_resource,int debug,LogPrintStream lps)throws Exception{

		MessageResource res = message_resource;
		if(message_resource ==null){
			res = new MessageResource();
		}

		StoreHouse sh = null;
		if(body==null){

			String param_error = res.getFormattedMessage("Argument Parameter Exception",res.getMessage("Argument Parameter Exception"));

			throw new Exception(param_error);
		}
		try{
			sh = new StoreHouse(body);

			sh.setMessageResource(res);
			sh.setDebug(debug);
			sh.setLogPrintStream(lps);

		}catch(Exception e){
			throw e;
		}
		return sh;
	}
	/**
	 * With no message resource, the exception text is the bare key.
	 */
	public static StoreHouse valueOf(byte[] body)throws Exception{


		if(body==null){

			throw new Exception("Argument Parameter Exception");
		}
		StoreHouse sh = null;
		try{
			sh = new StoreHouse(body);
		}catch(Exception e){
			throw e;
		}
		return sh;

	}

	/**
	 * The message resource is passed on as given, including null.
	 */
	public static StoreHouse valueOf(String filename,MessageResource message_resource,int debug,LogPrintStream lps)throws Exception{


		StoreHouse sh = null;
		try{
			sh = new StoreHouse(filename);

			sh.setMessageResource(message_resource);
			sh.setDebug(debug);
			sh.setLogPrintStream(lps);

		}catch(Exception e){
			throw e;
		}
		return sh;

	}

	public static StoreHouse valueOf(String filename)throws Exception{


		StoreHouse sh = null;
		try{
			sh = new StoreHouse(filename);
		}catch(Exception e){
			throw e;
		}
		return sh;

	}

	private static byte previous_data = 0;

	public static byte getPrevious(){

		return previous_data;
	}

	public static boolean getEndFlag(){

		return end_flag;
	}

	public void disableEndFlag(){

		end_flag=false;
	}

	public void enableEndFlag(){

		end_flag=true;
	}


	/**
	 * Memory storage gives the array length; for a file the length is rechecked against the disk
	 * and cast from long to int.
	 */
	public int length()throws Exception{

		if(storage_type.compareTo(MEMORY_STORAGE)==0){
			return memory_area.length;
		}
		if(fd.exists()==false){

			String assert_error = getMessage("Assertion Exception","Assertion Exception");
			throw new Exception(assert_error);
		
		}
		return (int)fd.length();

	}
	public static boolean moreEntry(){

		return active_flag;
	}

	public static boolean isBook(){

		return book_flag;
	}

	public static boolean isPage(){

		return page_flag;
	}

	private static int page_number = 0;

	public static void clearPage(){

		page_number = 0;
	}
		

	public static void incPage(){

		page_number += 1;
	}

	public static int getPage(){

		return page_number;
	}

	/**
	 * Converts a buffer offset to an absolute position; example: page 2, page size 8192, offset 10
	 * gives 16394.
	 */
	public static int getPosition(int offset){

		return (getPage() * getPageSize() + offset);

	}

	private static int page_size = BLOCK_SIZE;

	public static int getPageSize(){
		
		return page_size;
	}
	
	/**
	 * Changes only the multiplier in getPosition, not the buffer size.
	 */
	public static void setPageSize(int size){

		page_size = size;
	}

	/**
	 * Absolute, inclusive positions of the last start tag's '<' and '>'; the next pair holds the
	 * last end tag's '<' and '>'.
	 */
	private int start_tag_start = 0;
	private int start_tag_end = 0;

	private int end_tag_start = 0;
	private int end_tag_end = 0;

	public void setStartTagStart(int start){

		start_tag_start = start;
	}

	public int getStartTagStart(){

		return start_tag_start;
	}


	public void setStartTagEnd(int end){

		start_tag_end = end;
	}

	public int getStartTagEnd(){

		return start_tag_end;
	}


	public void setEndTagStart(int start){

		end_tag_start = start;
	}

	public int getEndTagStart(){

		return end_tag_start;
	}


	public void setEndTagEnd(int end){

		end_tag_end = end;
	}

	public int getEndTagEnd(){

		return end_tag_end;
	}

	/**
	 * Each call returns a new AreaRange from the current fields; main reads getEndTag right after
	 * a null entry to close the top book.
	 */
	public AreaRange getStartTag(){

		AreaRange ar = new AreaRange();
		ar.setStartPosition(start_tag_start);
		ar.setEndPosition(start_tag_end);
		return ar;
	}

	public AreaRange getEndTag(){

		AreaRange ar = new AreaRange();
		ar.setStartPosition(end_tag_start);
		ar.setEndPosition(end_tag_end);
		return ar;
	}



	/**
	 * The memory constructor sets these to the array bounds; readEntry does not consult them.
	 */
	private int page_start = 0;
	private int page_end = 0;

	public void setPageStart(int start){

		page_start = start;
	}

	public int getPageStart(){

		return page_start;
	}


	public void setPageEnd(int end){

		page_end = end;
	}

	public int getPageEnd(){

		return page_end;
	}



	private static boolean valid_page_flag = false;

	private static boolean checkPageFlag(){

		return valid_page_flag;
	}

	private static void enablePageFlag(){

		valid_page_flag = true;
	}

	private static void disablePageFlag(){

		valid_page_flag = false;
	}


	/**
	 * True between a '<' and its '>'; decides whether end of input is a format error and whether
	 * whitespace moves the text start.
	 */
	private static boolean tag_start_flag = false;

	private static boolean checkTagFlag(){

		return tag_start_flag;
	}

	private static void enableTagFlag(){

		tag_start_flag = true;
	}

	private static void disableTagFlag(){

		tag_start_flag = false;
	}

	/**
	 * Index in the shared buffer of the next byte to read; reaching buffer.length triggers a page
	 * change.
	 */
	private int offset = 0;

	public static byte[] buffer = new byte[BLOCK_SIZE];

	/**
	 * Absolute start of the pending text, set just past each '>'.
	 */
	private int position = 0;

	/**
	 * Holds the final byte of the previous page so the '<' check at offset 0 can look back across
	 * the page boundary.
	 */
	private byte[] last = {0};



	/**
	 * Needs offset > 0; readEntry calls it only after the buffer has filled, so offset - 1 is the
	 * last byte of the page.
	 */
	private void change_page(){

		/* keep the last byte of the finished page for the next page's first check */
		last[0] = buffer[offset - 1];
		offset = 0;
	}


	public byte[] getLast(){

		return last;
	}

	private byte[] hold_tag_area = new byte[0];

	/**
	 * Appends source[start, start + length) to the held tag bytes, e.g. 3 held plus 2 new gives a
	 * 5-byte array; a range past the end of source is ignored.
	 */
	private void holdTag(byte[] source,int start,int length){

		if(source.length < start + length){
			return ;
		}


		byte[] hold = new byte[hold_tag_area.length + length];
		int i = 0;
		for(i = 0;i < hold_tag_area.length;i++){
			hold[i] = hold_tag_area[i];
		}
		for(i = 0;i < length;i++){

			hold[hold_tag_area.length + i] = source[start + i];
		}


		hold_tag_area = hold;

	}

	private void clearTag(){

		hold_tag_area = new byte[0];
	}

	private byte[] getTagArea(){

		return hold_tag_area;
	}

	/**
	 * Example: position 8200 gives page 1 here and offset 8 in getOffset.
	 */
	private int getPageFromPosition(int pos){

		return (pos/BLOCK_SIZE);
	}

	private int getOffset(int pos){

		return (pos%BLOCK_SIZE);
	}

	private boolean skipByte(byte data){

		if(data==NEW_LINE_CHAR){

			return true;
		}

		if(data==RETURN_CHAR){

			return true;
		}

		if(data == SPACE_CHAR){

			return true;

		}
		if(data == TAB_CHAR){

			return true;

		}
		return false;

	}

	/**
	 * Returns the first non-whitespace index from offset through limit, or limit + 1 if all are
	 * whitespace; out-of-range input gives 0, which readEntry treats as leave the position alone.
	 * Example: "  hi<" with offset 0 and limit 4 gives 2.
	 */
	private int seekPointer(byte[] buffer,int offset,int limit){
		
		int start = 0;

		if(offset < 0){
			return 0;
		}
		if(offset >= buffer.length){
			return 0;
		}
		if(offset > limit){
			return 0;
		}

		for(start = offset; start <= limit;start++){


			if (skipByte(buffer[start])!=true){

				break;
			}
		}
		return start;


	}
	/**
	 * Returns at most one entry per call and resumes from offset on the next. Trace for
	 * "<a>hi</a>": '<' at 0 opens a tag; '>' at 2 gives a BookEntry 0..2 with tag "<a>" and
	 * position 3; '<' at 5 gives a PageEntry 3..4; "/a>" gives null with end tag 5..8; end of
	 * input then gives null.
	 */
	public BaseEntry readEntry()throws Exception{

		int bytes = 0;
		boolean escape = false;

		// One byte per read, so each byte can be checked against the one before it.
		int readsize = 1;


		while(true){
			if(offset < buffer.length){

				try{
					bytes = readBuffer(buffer,offset,readsize);
				}catch(Exception e){

					if(e instanceof EOFException){

						// EOF at absolute position 0 (empty input) or outside a tag is the end
						// of input and gives null. EOF inside a tag is reported as a format error.
						if(getPosition(offset)==0 || checkTagFlag()==false){

							return null;
						}else{

							String format_error = getMessage("Format Error Exception","Format Error Exception");
							throw new Exception(format_error);
						}
					}else{

						throw e;
					}
				}
				// A file stream returns -1 at end of file, which gives null whatever the tag
				// state.
				if(bytes == -1){

					return null;

				}



				// The byte after a backslash skips every check, so an escaped '<' or '>' does not
				// open or close a tag.
				if(escape==true){
					escape = false;

				}else{

					/* 
					 * check first byte after change page
					 */
					if(offset == 0){
						byte[] last = getLast();


						if(last[0] == START_BYTE){

							if(buffer[offset] == SLASH_BYTE){

								enableEndFlag();
							}else{

								disableEndFlag();
							}
							// The '<' is one byte back; if the current byte is '/', the tag is an
							// end tag.
							setStartTagStart(getPosition(offset)-1);
						}else if (skipByte(buffer[offset])==true && checkTagFlag()==true){

							// Whitespace inside a tag moves the pending text start forward by one.
							position+=1;
						}
					}else{

						if(buffer[offset -1] == START_BYTE){

							if(buffer[offset] == SLASH_BYTE){

								enableEndFlag();
							}else{

								disableEndFlag();
							}
							setStartTagStart(getPosition(offset)-1);

						}else if (skipByte(buffer[offset])==true && checkTagFlag()==true){

							position+=1;
						}
					}

					

					switch(buffer[offset]){
					case '<':{


						// A '<' already inside a tag is treated as plain data.
						if(checkTagFlag()==false){
							enableTagFlag();
							// Set here too, so a '<' that ends the page is held from its own byte.
							setStartTagStart(getPosition(offset));
						
							// When the pending text starts on this page, leading whitespace is
							// skipped, so "<a>  hi<" yields text starting at 'h'.
							if(position >= getPosition(0)
							   &&
							   (position <= getPosition(offset))
							){
								
								int pos = getOffset(position);
								int real_pos = seekPointer(buffer,pos,offset);
								if(real_pos != 0){
									
									position = getPosition(real_pos);
								}
							}


							// Text ends at the byte before '<'; nothing is returned for a '<' at
							// position 0 or empty text, and offset is moved past '<' so the next
							// call continues inside the tag.
							if(getPosition(offset)!=0 ){ 
								if((getPosition(offset)-1 >= position)){
								PageEntry page_entry = PageEntry.valueOf();
								page_entry.setStart(position);
								page_entry.setEnd(getPosition(offset)-1);
									offset += bytes ;

									return page_entry;
								}
							}
					
						}
						break;

					}

					case '>':{
						// A '>' outside a tag is ignored.
						if(checkTagFlag()){
							disableTagFlag();
							// Advanced first, so the tag end is one byte back, at the '>', and the
							// new text starts right after it.
							offset += bytes;
							if(getEndFlag()==false){
								setStartTagEnd(getPosition(offset)-1);
								position = (getPosition(offset));
								BookEntry book_entry = BookEntry.valueOf();
								AreaRange range = new AreaRange();
								range.setStartPosition(getStartTagStart());
								range.setEndPosition(getStartTagEnd());
								book_entry.setStartTag(range);

								// If the tag began on this page, copy from '<' through '>': with
								// '<' at offset 10 and offset now 13, the length is 13 - 10 + 1 -
								// 1 = 3; otherwise copy from 0 through '>' after the bytes held at
								// the page change.
								if(getPageFromPosition(getStartTagStart())== getPage()){

									holdTag(buffer,getOffset(getStartTagStart()),offset - getOffset(getStartTagStart())+1 - bytes);

								}else{
									holdTag(buffer,0,offset + 1 - bytes);

								}	
								byte[] tag = getTagArea();
								book_entry.setTag(new String(tag,0,tag.length));
								clearTag();

								return book_entry;
							}else{
								setEndTagEnd(getPosition(offset)-1);
								position = (getPosition(offset));
								clearTag();
								return null;
							}
								
					
						}
						break;
					}

					case '/':{
						// Records the byte before '/', the '<' of "</", as the end tag start.
						if(checkTagFlag()){
							setEndTagStart(getPosition(offset)-1);
						}
						break;
					}

					case '\\': {
						escape = true;
						break;

					}


					}
				}


				// Every byte not returned on advances here before the next read.
				offset+=bytes;
				continue;

			}else{
				if(bytes == -1){
					return null;
				}

				// The buffer is about to be reused, so the bytes of an open tag on this page are
				// held first.
				if(checkTagFlag()){

					if(getPageFromPosition(getStartTagStart())== getPage()){

						holdTag(buffer,getOffset(getStartTagStart()),buffer.length - getOffset(getStartTagStart()));

					}else{
						holdTag(buffer,0,buffer.length);

					}	
				}

				// After both steps offset 0 maps to the first byte of the next page.
				incPage();
				change_page();

			}

		}

	}


	public int readBuffer(byte[] result,int offset,int size)throws Exception{

		if(storage_type.compareTo(MEMORY_STORAGE)==0){
			// At the end the area is marked exhausted, with a trace line when debugging, and the
			// EOFException below follows.
			if(memory_area.length == memory_seek_pointer){

				if(getDebug() > 0 && getLogPrintStream()!=null){

				String reach_end = getMessage("Reach End Of Area","Reach End Of Area");
				String trace = getMessage("Trace","Trace"," ",reach_end);
				getLogPrintStream().printLogln(trace);
				}
				
				memory_seek_pointer = -1;
			}

				
			if(memory_seek_pointer == -1){

				String eof_exception = getMessage("EOF Exception","EOF Exception");

				throw new EOFException(eof_exception);
			}

			// Copies min(size, remaining) bytes and returns that count.
			int len = size;

			if(memory_area.length - memory_seek_pointer < size){

				len = memory_area.length - memory_seek_pointer;
			}

			int i = 0;
			for(i = 0;i < len;i++){

				result[offset + i] = memory_area[memory_seek_pointer + i];

			}
			memory_seek_pointer += i;
			
			return i;

		}else if(storage_type.compareTo(FILE_STORAGE)==0){

			// The target must have room for size bytes starting at offset.
			if(result == null || result.length <= offset || result.length < offset + size){
				String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
				throw new Exception(param_error);
			}
			if(fd==null){
				String assert_error = getMessage("Assertion Exception","Assertion Exception");
				throw new Exception(assert_error);
			}
			if(file_input_stream==null){
				try{
					file_input_stream = new FileInputStream(fd);
				}catch(Exception go){
					throw go;
				}

			}



			try{
				return file_input_stream.read(result,offset,size);
			}catch(Exception go){

				throw go;
			}


		}else{
			String illegal = getMessage("Illegal Method Exception","Illegal Method Exception");
			throw new Exception(illegal);
		}

	}

	/**
	 * Collects the card indexes of the pages under book num, recursing into child books and
	 * concatenating their results in entry order.
	 */
	public int[] searchKey(String key,int num,IndexCard card)throws Exception{


		if(key==null || card==null){

			String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
			throw new Exception(param_error);
		}
		int[] result = new int[0];

		byte[] byte_key = key.getBytes();


		int i = 0,cn = 0;
		// The entry at num must be a BookEntry, or the cast throws ClassCastException.
		BaseEntry be = (BaseEntry)card.get(num);
		BookEntry bk = (BookEntry)be;
		for(i = 0;i < bk.getEntrySize();i++){

			int target = bk.getEntryNumber(i);

			// Entry number 0 is skipped; main puts the root book at card index 0.
			if(target != 0){
				BaseEntry base_entry = (BaseEntry)card.get(target);
				if(base_entry.getName().compareTo(PageEntry.type_name)==0){

					PageEntry page_entry = (PageEntry)base_entry;
					int begin = page_entry.getStart();
					int end = page_entry.getEnd();
					// A page's number is appended once searchWord returns; if it throws, the page
					// is skipped.
					try{
						OperateBuffer ob = new OperateBuffer();

						ob.setDebug(getDebug());
						ob.setMessageResource(getMessageResource());
						ob.setLogPrintStream(getLogPrintStream());


						ob.searchWord(getContents(begin,end),0,end - begin,byte_key);
					}catch(Exception ex){


						continue;
					}
				}else{

					BookEntry child = (BookEntry)base_entry;
					num = child.getNumber();

					int[] res = new int[0];
					try{
						res = searchKey(key,num,card);
					}catch(Exception go){

						throw go;	
					}

					int[] temp = new int[result.length + res.length];

					for(cn = 0;cn < result.length;cn++){
						temp[cn] = result[cn];
					}
					for(cn = 0; cn < res.length;cn++){

						temp[cn + result.length] = res[cn];
					}
					result = temp;
					continue;
				}

				int[] temp = new int[result.length + 1];

				for(cn = 0;cn < result.length;cn++){
					temp[cn] = result[cn];
				}
				temp[result.length] = base_entry.getNumber();
				result = temp;
			}

		}
		return result;
	}

	private void printSpace(int num){

		int i = 0;
		for(i = 0; i < num;i++){

			System.out.print("    ");
		}

	}

	/**
	 * Visits the child entries in order, printing books recursively and pages directly; entry
	 * number 0 is skipped.
	 */
	public void printBookContent(int num,BookEntry be,IndexCard card)throws Exception{

		if(be==null || card == null){
			String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
			throw new Exception(param_error);
		}

		int i = 0;
		for(i = 0; i < be.getEntrySize();i++){

			int entry = be.getEntryNumber(i);
			if(entry != 0){
				BaseEntry base_entry = (BaseEntry)card.get(entry);
				if(base_entry.getName().compareTo(BookEntry.type_name)==0){
					printBook(num,entry,card);
				}else{

					printPage(num,entry,card);
				}
			}
		}

	}

	/**
	 * Index 0 is the root, which has no tag ranges, so only its children print; other books print
	 * start tag, children one level deeper, then end tag, each tag followed by a line break.
	 */
	public void printBook(int num,int sn,IndexCard card)throws Exception{

		if(card == null){

			String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
			throw new Exception(param_error);
		}
		BookEntry be = (BookEntry)card.get(sn);
		if(sn!=0){
			AreaRange ar = be.getStartTag();
			printContents(num,ar.getStartPosition(),ar.getEndPosition());
			System.out.println();
		}
		printBookContent(num + 1,be,card);

		if(sn!=0){
			AreaRange ar = be.getEndTag();
			printContents(num,ar.getStartPosition(),ar.getEndPosition());
			System.out.println();
		}
	}

	/**
	 * Prints the page text with no trailing line break.
	 */
	public void printPage(int num,int pn,IndexCard card)throws Exception{
		if(card == null){
			String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
			throw new Exception(param_error);
		}

		PageEntry page_entry = (PageEntry)card.get(pn);
		printContents(num,page_entry.getStart(),page_entry.getEnd());

	}

	/**
	 * Range is inclusive and needs end >= start, so start 5, end 5 gives 1 byte. Example: start
	 * 5, end 9 gives 5 bytes. The file branch opens a new stream on every call.
	 */
	public byte[] getContents(int start,int end)throws Exception{

		// Rejects reversed or negative ranges; the memory branch also rejects an end past the
		// array.
		if(end - start >= 0 && start>=0){


			byte[] result = new byte[(end - start )+ 1];

			if(storage_type.compareTo(MEMORY_STORAGE)==0){
				if(end >= memory_area.length){

					String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
					
					throw new Exception(param_error);
				}
				int i = 0;
				for(i = start; i<= end; i++){


					result [ i - start] = memory_area[i];
				}

				return result;

			}else{
				// Without a file there is nothing to read, so this falls through to the error
				// below.
				if(fd != null){
					FileInputStream file_input_stream = new FileInputStream(fd);
					try{
						file_input_stream.skip(start);
					}catch(Exception go){
						file_input_stream.close();
						throw go;
					}
					try{
						file_input_stream.read(result,0,(end-start)+1);
					}catch(Exception go){
						file_input_stream.close();
						throw go;
					}

					try{	
						file_input_stream.close();
						return result;

					}catch(Exception go){
						throw go;
					}

				}

				String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
				throw new Exception(param_error);
			}

		}

		String param_error = getMessage("Argument Parameter Exception","Argument Parameter Exception");
		throw new Exception(param_error);

	}
	/**
	 * Prints the raw bytes decoded with the platform default charset, doing nothing for file
	 * storage with no file.
	 */
	public void printContents(int num,int start,int end)throws Exception{


		if(fd!=null || storage_type.compareTo(MEMORY_STORAGE)==0){

			byte[] result = new byte[0];
			try{
				result = getContents(start,end);
			}catch(Exception e){
				throw e;
			}

			System.out.print(new String(result,0,result.length));

		}
	}

	/**
	 * Builds the entry tree with a stack whose bottom is the root BookEntry at card index 0. A new
	 * book is attached to its parent and pushed. A null pops and records the end tag. An
	 * exception from readEntry prints its trace and ends without printing the tree.
	 */
	public static void main(String[] argvs){

		// Runs only with exactly one argument, the input file path.
		if(argvs.length==1){

			StoreHouse sh = null;
			IndexCard card = new IndexCard();

			int i = 0;
			try{
				sh = StoreHouse.valueOf(argvs[0]);
			}catch(Exception go){

				go.printStackTrace();
				return;
			}
				
			System.out.println(sh.toString());

			BookEntry[] stack;
	
			BookEntry be = BookEntry.valueOf();
			card.add(be);
			stack = new BookEntry[1];
			stack[0] = be;

		while(true){

			BaseEntry entry = null;
			try{
				entry = sh.readEntry();
			}catch(Exception go){

				go.printStackTrace();
				return;
			}

			if(entry == null){
				// A null pops the top book after recording its end tag; once only the root is
				// left, a null ends the loop.
				if(stack.length > 1){
					be = stack[stack.length -1];

					AreaRange ar = sh.getEndTag();
					try{
						be.setEndTag(ar);
					}catch(Exception go){
						go.printStackTrace();
						return;
					}
					BookEntry[] next = new BookEntry[stack.length -1 ];
					for(i = 0;i < next.length;i++){

						next[i] = stack[i];
					}

					stack = next;
				}else{
					break;
				}

			}else{
				if(entry instanceof BookEntry){
					// card.size() before add is the index the new entry gets.
					int index = card.size();
					card.add(entry);
					if(stack.length != 0){
						be = stack[stack.length -1];

						be.addEntry(index);
					}
					BookEntry[] next = new BookEntry[stack.length + 1];
					for(i = 0;i < stack.length;i++){
						next[i] = stack[i];
					}
					next[next.length -1] = (BookEntry)entry;
					stack = next;
				}else{
					int index = card.size();
					card.add(entry);
					if(stack.length != 0){
						be = stack[stack.length -1];

						be.addEntry(index);

					}


				}
			}
		}
		// Prints the whole tree from the root at depth 0.
		try{
			sh.printBook(0,0,card);
		}catch(Exception go){
			go.printStackTrace();
			return;
		}


	}

	}

}
