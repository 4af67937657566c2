/*
 * Subclass of StoreHouse whose one test hook, Test1, only writes enter and end trace lines when
 * debugging is on and a log stream is set.
 */
package exec;

public class StoreHouseTest extends StoreHouse{


	public static String TEST1 = "Test1";

	

	public void Test1(String[] argvs){

		if(getDebug() > 0 && getLogPrintStream()!=null){

			String enter = getMessage("Enter into method","Enter into method"," ",TEST1);

			getLogPrintStream().printLogln(enter);

		}

		
		if(getDebug() > 0 && getLogPrintStream()!=null){

			String end = getMessage("End method","End method"," ",TEST1);

			getLogPrintStream().printLogln(end);

		}
		
	}
}
