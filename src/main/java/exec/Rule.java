/*
 * Loads rule lines from a file into a StringObject, keeping only lines whose command names an
 * existing class and a public method on it that takes one String. Each line is split at its first
 * space: the part before it is the command and the trimmed rest is the operand. readRules runs
 * getCommand, getOperand and checkRuleCommand in that order for every line. The StringObject is
 * created on the first readRules call and reused by later ones.
 */
package exec;

import java.io.DataInputStream;
import java.io.FileInputStream;

public class Rule extends DebugObject{
    private static String SPACE_SEPARATOR = " ";
    private static String DOT_SEPARATOR = ".";
    private static String PARAMETER_ERROR = "Parameter error.";
    private StringObject string_object = null;

    /**
     * The command is split at its last dot, so "exec.SearchString.setMessage" names class
     * exec.SearchString and method setMessage, and that method has to be public and take a single
     * String. An unknown class or method gives false, while a null or dot-free command throws.
     */
    public boolean checkRuleCommand(String rule) throws Exception{
        if(rule == null){
            throw new Exception(PARAMETER_ERROR);
        }else{
            //クラスとメソッドの存在確認
            int dot_point = rule.lastIndexOf(DOT_SEPARATOR);
            if(dot_point >= 0){
                String class_name = rule.substring(0,dot_point);
                String target_method = rule.substring(dot_point + 1);
                Class rule_class = null;
                try{
                rule_class = Class.forName(class_name);
                }catch (Exception e){
                    return(false);
                }
                Class parameter_types[] = new Class[1];
                parameter_types[0] = String.class;
                try{
                    rule_class.getMethod(target_method,parameter_types);
                }catch (Exception e){
                    return(false);
                }
            }else{
                throw new Exception(PARAMETER_ERROR);
            }
        }
        return(true);
    }
    public String getOperand(String rule) throws Exception{
        if(rule == null){
            throw new Exception(PARAMETER_ERROR);
        }
        int point = rule.indexOf(SPACE_SEPARATOR);
        // A space at index 0 also throws, so a line must start with a non-space command. A line
        // with no space at all, such as a blank line, throws as well.
        if(point > 0){
            return(rule.substring(point + 1).trim());
        }else{
                throw new Exception(PARAMETER_ERROR);
         }
    }
    public String getCommand(String rule) throws Exception{
        if(rule == null){
            throw new Exception(PARAMETER_ERROR);
        }
        int point = rule.indexOf(SPACE_SEPARATOR);
        if(point > 0){
            return(rule.substring(0,point));
        }else{
            throw new Exception(PARAMETER_ERROR);
        }
    }
    public void readRules(String file) throws Exception{
        DataInputStream read = null;
        try{
            FileInputStream file_stream = new FileInputStream(file);
            read = new DataInputStream(file_stream);
        }catch(Exception e){
            throw e;
        }
        if(string_object == null){
            string_object = new StringObject();
        }
        for(;;){
            String line = null;
            try{
                line = read.readLine();
            }catch(Exception e){
                throw e;
            }
            if(line == null){
                break;
            }
            String command = null;
            String operand = null;
            try{
                // A line that fails to split ends the whole read with an exception, whereas a
                // command that fails the class and method check only skips its line.
                command = getCommand(line);
                operand = getOperand(line);
            }catch(Exception e){
                throw e;
            }
            boolean check = false;
            try{
                check = checkRuleCommand(command);
            }catch(Exception e){
                throw e;
            }
            if(!check){
                continue;
            }
            try{
                string_object.add(command,operand);
            }
            catch(Exception e){
                throw e;
            }
        }
    }
}
