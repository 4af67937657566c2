package exec;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keys and messages are parallel lists paired by index. Duplicate keys are kept; lookup by key
 * returns the first match.
 */
public class StringObject implements Serializable{

	private ArrayList keys = new ArrayList();
	private ArrayList messages = new ArrayList();

	/** default string */

	private final static String NOT_FOUND_ERROR="Not found";
	private final static String INTERNAL_ERROR_EXCEPTION="Internal Error Exception.";

	/**
	 * StringObject object constractor
	 */
	public StringObject(){

	}

	/**
	 * add key and message in messageCard
	 *
	 * @param key message key
	 * @param message output message
	 */
	public void add(String key,String message){

		// A null key or message stores nothing, so both lists stay the same length.
		if(key==null || message==null){

			return;
		}
		keys.add(key);
		messages.add(message);

	}
		
	/**
	 * remove element in messageCard
	 *
	 * @param num element number
	 * @return output message
	 */
	public String remove(int num)throws Exception{

		String ret="";

		/* keys내부 데이터의 일관성 판독	*/
		if(keys!=null){

			// Only the upper bound is checked; a negative num reaches ArrayList, which throws
			// IndexOutOfBoundsException.
			if(keys.size()<=num ){

				throw new Exception(NOT_FOUND_ERROR);
			}
		}else{

			throw new Exception(INTERNAL_ERROR_EXCEPTION);
		}

		/* 데이터값 취출						*/
			ret = (String)messages.get(num);

		// Both lists drop the same index to keep the pairs aligned.
		keys.remove(num);
		/* 삭제 처리							*/
		messages.remove(num);

		return ret;
	}

	/**
	 * get element key  in messageCard
	 *
	 * @param num element number
	 * @return output message
	 */
	public String getKey(int num)throws Exception{

		String ret="";

		/* keys내부 데이터의 일관성 판독	*/
		if(keys!=null){

			if(keys.size()<=num){

				throw new Exception(NOT_FOUND_ERROR);
			}
		}else{

			throw new Exception(INTERNAL_ERROR_EXCEPTION);
		}

		/* 데이터값 취출						*/
		ret = (String)keys.get(num);
		return ret;
	}
	/**
	 * get message string by message key
	 *
	 * @param num message key number
	 * @return output message
	 */
	public String getMessage(int num)throws Exception{

		/* messges내부 데이터의 일관성 판독	*/
		if(messages!=null){

			if(messages.size()<=num){

				throw new Exception(NOT_FOUND_ERROR);
			}
		}else{

			throw new Exception(INTERNAL_ERROR_EXCEPTION);
		}
		/* 데이터값 취출						*/
		return (String)messages.get(num);
	}

	/**
	 * get message string by message key
	 *
	 * @param key message key
	 * @return output message.if not found key,return key string.
	 */
	public String getMessage(String key)throws Exception{

		if(key!=null){
		}else{

			throw new Exception(INTERNAL_ERROR_EXCEPTION);
		}

		int i = 0;
		/* 일치 Key 검색 처리						*/
		for(i = 0;i < keys.size();i++){

			String k = (String)keys.get(i);
			if(k!=null && k.length()!= 0&&k.compareTo(key)==0){


				return (String)messages.get(i);
			}

		}
		// An unknown key returns the key itself. Stored empty keys never match.
		return key;
	}

	/**
	 * messages number
	 *
	 * @return message size
	 */
	public int size(){

		return keys.size();
	}


}
