/*
 * Wraps one reflected method so its arguments can be set one slot at a time through typed setters,
 * the method run, and a typed result read back. Each typed setter stores its value in a per-type
 * staging field and then calls setParameter. setParameter boxes whichever staging field matches
 * the slot's declared type into the argument array and marks the slot as set. invoke runs only
 * when every slot is marked, stores the unboxed result in the field for the return type, raises a
 * flag that the typed getters check, and clears the marks. The Member and GenericDeclaration
 * methods forward to the wrapped method, and main runs one method of a sample class chosen by a
 * type name given on the command line.
 */
package server;

import exec.LogPrintStream;
import exec.MessageResource;

/**
 * Staged values, slot marks, the result flag and the last result are plain instance fields shared
 * by every setter, invoke and getter. Calls on one instance must therefore run in sequence: stage
 * every slot, invoke, then read the result, before the next round of setters starts.
 */
public class CallMethod extends java.lang.reflect.AccessibleObject implements java.lang.reflect.GenericDeclaration, java.lang.reflect.Member {

	/**
	 * The wrapped method; every call and delegated property goes through it, and the constructor
	 * rejects null, so it is set from construction on.
	 */
	private java.lang.reflect.Method method_object;
	private String TRACE_CLASSNAME = "oserv.CallMethod";
	private String TRACE_CALLMETHOD = "<init>";
	private String TRACE_SETPARAMETER = "setParameter";
	private String TRACE_INVOKE = "invoke";
	/**
	 * Cached when the instance is built; invoke and every getter compare its name against the
	 * type-name constants to pick a branch.
	 */
	private Class return_type;
	/**
	 * One entry per declared parameter; its name, not the setter that was used, decides which
	 * staging field setParameter boxes into a slot.
	 */
	private Class [] parameter_classes;
	/**
	 * True for a slot once setParameter has filled it; invoke requires all of them true and resets
	 * them all to false after a successful call.
	 */
	private boolean [] parameter_validation;
	/**
	 * The argument array passed to Method.invoke; a slot holds null until it is set, and it keeps
	 * its last value between calls.
	 */
	private Object [] parameter_box;
	/**
	 * True only after a successful invoke, until the next setParameter; every getter throws while
	 * it is false.
	 */
	private boolean call_flag;
	/**
	 * One staging field per primitive type plus one for objects; each holds the value most
	 * recently given to its setter, and all slots share it.
	 */
	private int int_parameter_value;
	private long long_parameter_value;
	private char char_parameter_value;
	private short short_parameter_value;
	private byte byte_parameter_value;
	private boolean boolean_parameter_value;
	private float float_parameter_value;
	private double double_parameter_value;
	private Object object_parameter_value;
	/**
	 * Results of the last successful invoke; only the field matching return_type is written on
	 * that call, and only that field's getter returns it.
	 */
	private int int_return_value;
	private char char_return_value;
	private short short_return_value;
	private long long_return_value;
	private float float_return_value;
	private double double_return_value;
	private boolean boolean_return_value;
	private byte byte_return_value;
	private Object object_return_value;
	/**
	 * These match what Class.getName returns for void and the primitive types, which is how return
	 * and parameter types are told apart by string comparison.
	 */
	public static final String VOID_TYPE = "void";
	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String FLOAT_TYPE = "float";
	public static final String DOUBLE_TYPE = "double";
	public static final String CHAR_TYPE = "char";
	public static final String SHORT_TYPE = "short";
	public static final String BYTE_TYPE = "byte";
	/**
	 * Matched only against the command-line argument in main; Class.getName gives "[B" for a byte
	 * array, so array parameters and results take the object branches.
	 */
	public static final String BYTE_ARRAY_TYPE = "byte[]";
	public static final String BOOLEAN_TYPE = "boolean";
	public static String SPACE = " ";
	public static String USAGE = "Usage: CallMethod ClassName MethodName";
	public static String ILLEGAL_METHOD_NAME = "Illegal method name";
	public static String INSTANCE_CREATION_ERROR = "Instance creation error.";
	public static String CONSTRUCTION_ERROR = "Construction error.";
	/**
	 * Used as lookup keys for the message resource when building exception text.
	 */
	public static final String ILLEGAL_ARGUMENT_EXCEPTION = "Illegal Argument";
	public static final String ILLEGAL_RETURN_VALUE_EXCEPTION = "Bad Return Value";
	public static final String INTERNAL_ERROR_EXCEPTION = "Internal error exception";
	/**
	 * Printed to standard error by main when the matching test branch fails.
	 */
	public static String	INT_ERROR = "Int method error";
	public static String	LONG_ERROR = "Long method error";
	public static String	FLOAT_ERROR = "Float method error";
	public static String	DOUBLE_ERROR = "Double method error";
	public static String	SHORT_ERROR = "Short method error";
	public static String	BYTE_ERROR = "Byte method error";
	public static String	CHAR_ERROR = "Char method error";
	public static String	BOOLEAN_ERROR = "Boolean method error";
	public static String	OBJECT_ERROR = "Object method error";
	public static String CALL_METHOD = "CallMethod";
	/**
	 * Loaded by name in main; the test methods below are looked up on it.
	 */
	public static String CALL_METHOD_SAMPLE = "oserv.CallMethodSample";
	public static String LIMIT_KEY = "Limit";
	public static String VALUE_KEY = "value";
	/**
	 * Message key for the debug line in invoke that reports how many arguments are passed.
	 */
	public static final String DEBUG_COUNT_KEY = "Count";
	public static final String DEBUG_BLANK_STRING_KEY = " ";
	/**
	 * Method names main searches for on the sample class, one per type keyword accepted as the
	 * first argument.
	 */
	public static String INT_TEST = "intMethod";
	public static String LONG_TEST = "longMethod";
	public static String FLOAT_TEST = "floatMethod";
	public static String DOUBLE_TEST = "doubleMethod";
	public static String SHORT_TEST = "shortMethod";
	public static String CHAR_TEST = "charMethod";
	public static String BYTE_TEST = "byteMethod";
	public static String BOOLEAN_TEST = "booleanMethod";
	public static String OBJECT_TEST = "objectMethod";
	public static String BYTE_ARRAY_TEST = "byteArrayMethod";
	/**
	 * Any value above zero makes invoke write a debug line, and only when logStream is also
	 * non-null.
	 */
	public int debug = 0;
	public LogPrintStream logStream = null;
	/**
	 * Static, so a resource set through any instance replaces the one every instance uses.
	 */
	private static exec.MessageResource message_resource = new exec.MessageResource();

	/**
	 * Sizes the argument array and slot marks from the method's parameter list, so a method with
	 * no parameters gets empty arrays and can be invoked without any setter call.
	 */
	public CallMethod(final java.lang.reflect.Method method_object) throws Exception
	{
		if (method_object == null) {
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		this.method_object = method_object;
		parameter_classes = this.method_object.getParameterTypes();
		parameter_box = new Object[parameter_classes.length];
		// Every slot starts unset, so invoke fails until each parameter has been given a value.
		parameter_validation = new boolean[parameter_classes.length];
		
		for (int i=0; i < parameter_classes.length; i++) {
			parameter_validation[i] = false;
		}
			
		call_flag = false;
		return_type = method_object.getReturnType();
	}


	/**
	 * Equals the declared parameter count, since the argument array is sized from the parameter
	 * types.
	 */
	public int getParameterCount() throws Exception
	{
		return parameter_box.length;
	}

	/**
	 * Gives the Class.getName form, for example "int" for a primitive or "[B" for a byte array; an
	 * index outside the slots throws the array's index exception.
	 */
	public String getParameterType(final int index) throws Exception
	{
		return (parameter_classes[index].getName());
	}

	/**
	 * Gives the boxed value placed by setParameter, or null for a slot never set; the value stays
	 * after invoke even though the slot's mark is cleared.
	 */
	public Object getParameter(final int index) throws Exception
	{
		return (parameter_box[index]);
	}


	public void setDebug(final int debug) {
		this.debug = debug;
	}

	public int getDebug() {
		return (debug);
	}

	public void setLogStream(final LogPrintStream logStream) {
		this.logStream = logStream;
	}

	public LogPrintStream getLogStream() {
		return(logStream);
	}

	/**
	 * A null resource is ignored, so the shared resource can never be cleared through here.
	 */
	public void setMessageResource(final MessageResource resource) {
		if (resource != null) {
			message_resource = resource;
		}
	}

	/**
	 * Recreates a default resource if the shared field is null, so exception building always has a
	 * resource to call.
	 */
	public MessageResource getMessageResource() {
		if (message_resource == null) {
			message_resource = new MessageResource();
		}
		return(message_resource);
	}

	/**
	 * Fills one slot from the staging field that matches the slot's declared type. For example, an
	 * int slot boxes int_parameter_value even when the value was staged through setlongParameter,
	 * so the setter must match the slot type for the intended value to arrive.
	 */
	public void setParameter(final Object caller, final int parameter_index) throws Exception
	{
		// Changing any argument invalidates the earlier result, so every getter throws until the
		// next successful invoke.
		call_flag = false;
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		// Rejects indexes at or past the slot count; a negative index is not caught here and fails
		// at the array access with the language's index exception.
		if (parameter_classes.length <= parameter_index) {
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
		}
		// The boxed wrapper is what Method.invoke unboxes for a primitive parameter, so each
		// primitive slot must hold the wrapper of its own type.
		if (parameter_classes[parameter_index].getName().compareTo(BYTE_TYPE) == 0) {
			parameter_box[parameter_index] = Byte.valueOf(byte_parameter_value);
			parameter_validation[parameter_index] = true;			
		}
		else if (parameter_classes[parameter_index].getName().compareTo(CHAR_TYPE) == 0) {
			parameter_box[parameter_index] = Character.valueOf(char_parameter_value);
			parameter_validation[parameter_index] = true;			
		}
		else if (parameter_classes[parameter_index].getName().compareTo(INT_TYPE) == 0) {
			parameter_box[parameter_index] = Integer.valueOf(int_parameter_value);
			parameter_validation[parameter_index] = true;			
		}	
		else if (parameter_classes[parameter_index].getName().compareTo(LONG_TYPE) == 0) {
			parameter_box[parameter_index] = Long.valueOf(long_parameter_value);
			parameter_validation[parameter_index] = true;			
		}
		else if (parameter_classes[parameter_index].getName().compareTo(SHORT_TYPE) == 0) {
			parameter_box[parameter_index] = Short.valueOf(short_parameter_value);
			parameter_validation[parameter_index] = true;
		}	
		else if (parameter_classes[parameter_index].getName().compareTo(BOOLEAN_TYPE) == 0) {
			parameter_box[parameter_index] = Boolean.valueOf(boolean_parameter_value);
			parameter_validation[parameter_index] = true;
		}
		else if (parameter_classes[parameter_index].getName().compareTo(FLOAT_TYPE) == 0) {
			parameter_box[parameter_index] = Float.valueOf(float_parameter_value);
			parameter_validation[parameter_index] = true;
		}	
		else if (parameter_classes[parameter_index].getName().compareTo(DOUBLE_TYPE) == 0) {
			parameter_box[parameter_index] = Double.valueOf(double_parameter_value);
			parameter_validation[parameter_index] = true;			
		}
		else {
			parameter_box[parameter_index] = object_parameter_value;
			parameter_validation[parameter_index] = true;
		}	
		return;
	}


	/**
	 * Each typed setter follows the same two steps: store the value in its own staging field, then
	 * let setParameter box into the slot whichever staging field the slot's type selects.
	 */
	public void setcharParameter(final Object caller, final char value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		char_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}


	public void setintParameter(final Object caller, final int value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		int_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}

	public void setlongParameter(final Object caller, final long value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		long_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}
	
	public void setshortParameter(final Object caller, final short value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		short_parameter_value = value;
		setParameter( caller, parameter_index);
		return;
	}

	public void setfloatParameter(final Object caller,final float value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		float_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}

	public void setdoubleParameter(final Object caller, final double value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		double_parameter_value = value;
		setParameter( caller, parameter_index);
		return;
	}

	public void setbyteParameter(final Object caller, final byte value,final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		byte_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}

	public void setbooleanParameter(final Object caller, final boolean value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		boolean_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}


	/**
	 * Only a non-primitive slot picks up this value; for a primitive slot, setParameter boxes that
	 * type's staging field instead.
	 */
	public void setObjectParameter(final Object caller, final Object value, final int parameter_index) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
		}
		object_parameter_value = value;
		setParameter(caller, parameter_index);
		return;
	}


	/**
	 * Runs the wrapped method with the filled slots on the given target and keeps the result in
	 * the field for the return type. Only IllegalArgumentException is turned into a resource
	 * message. Other reflection failures, such as a target exception wrapped in
	 * InvocationTargetException, propagate unchanged, and in that case the slot marks stay set, so
	 * a retry needs no new setter calls.
	 */
	public void invoke(final Object caller) throws Exception
	{
		if (method_object == null){
			throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));		
		}
		// Any unset slot aborts before the call; with zero parameters the loop is empty and the
		// call goes ahead.
		for (int i=0; i < parameter_validation.length; i++) {
			if (parameter_validation[i] == false) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));
			}
		}
		// A result is readable only from the call made now, so a failing or null call leaves none.
		call_flag = false;
		// Logs the argument count only when debugging is on and a stream was given.
		if (getDebug() > 0) {
			if (getLogStream() != null) {
				getLogStream().printLogln(getMessageResource().getFormattedMessage(DEBUG_COUNT_KEY, getMessageResource().getMessage(DEBUG_COUNT_KEY), DEBUG_BLANK_STRING_KEY, String.valueOf(parameter_box.length)));
			}
		}
		// A void method stores nothing; call_flag still becomes true, but every getter then
		// refuses because none accepts the void type.
		if (return_type.getName().compareTo(VOID_TYPE) == 0) {
			try {
				// For an instance method, Method.invoke needs a non-null caller of the declaring
				// class; for a static method, the caller is ignored.
				method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
		}
		else if(return_type.getName().compareTo(INT_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			// Method.invoke returns the boxed wrapper, which is never null for a primitive return
			// type.
			int_return_value = (Integer) result;
		}	
		else if(return_type.getName().compareTo(LONG_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			// Each primitive branch below unboxes by casting to the wrapper that reflection
			// returns for that return type.
			long_return_value = (Long) result;
		}
		else if (return_type.getName().compareTo(FLOAT_TYPE) == 0) { 
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			float_return_value = (Float) result;
		}
		else if (return_type.getName().compareTo(DOUBLE_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			double_return_value = (Double) result;
		}
		else if (return_type.getName().compareTo(BYTE_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			byte_return_value = (Byte) result;
		}
		else if (return_type.getName().compareTo(BOOLEAN_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			boolean_return_value = (Boolean) result;
		}
		else if(return_type.getName().compareTo(CHAR_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			char_return_value = (Character) result;
		}
		else if(return_type.getName().compareTo(SHORT_TYPE) == 0) {
			Object result = null;
			try {
				result = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			short_return_value = (Short) result;	
		}
		else {
			try {
				object_return_value = method_object.invoke(caller, parameter_box);
			}
			catch (IllegalArgumentException e) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_ARGUMENT_EXCEPTION, getMessageResource().getMessage(ILLEGAL_ARGUMENT_EXCEPTION)));			
			}
			// A null result from an object-returning method is reported as a bad return value, and
			// call_flag stays false, so getObjectValue cannot return it.
			if (object_return_value == null) {
				throw new Exception(getMessageResource().getFormattedMessage(ILLEGAL_RETURN_VALUE_EXCEPTION, getMessageResource().getMessage(ILLEGAL_RETURN_VALUE_EXCEPTION)));
			}
		}
		// Reached only when the call returned normally and the result was accepted.
		call_flag = true;
		// Clearing the marks forces every argument to be set again before the next invoke, even if
		// the old values are meant to be reused.
		for (int i=0; i < parameter_validation.length; i++) {
			parameter_validation[i] = false;
		}
		return;	
	}


	/**
	 * Returns the stored int only after a successful invoke of a method declared to return int.
	 * For example, after invoking a long method, this throws the internal-error exception instead
	 * of converting the value.
	 */
	public int getintValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(INT_TYPE) == 0) {
			return(int_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the long return type.
	 */
	public long getlongValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(LONG_TYPE) == 0) {
			return(long_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the float return type.
	 */
	public float getfloatValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(FLOAT_TYPE) == 0) {
			return(float_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the double return type.
	 */
	public double getdoubleValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
		
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
			}
		if (return_type.getName().compareTo(DOUBLE_TYPE) == 0) {
			return(double_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the short return type.
	 */
	public short getshortValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(SHORT_TYPE) == 0) {
			return(short_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the char return type.
	 */
	public char getcharValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(CHAR_TYPE) == 0) {
			return(char_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Same checks as getintValue, applied to the boolean return type.
	 */
	public boolean getbooleanValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(BOOLEAN_TYPE) == 0) {
			return(boolean_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}

	
	/**
	 * Same checks as getintValue, applied to the byte return type; a byte[] return is read through
	 * getObjectValue instead.
	 */
	public byte getbyteValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if (return_type.getName().compareTo(BYTE_TYPE) == 0) {
			return(byte_return_value);
		}
		else {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
	}


	/**
	 * Returns the result for any reference return type, arrays included, and refuses void and each
	 * primitive, whose results are read through the typed getters.
	 */
	public Object getObjectValue(final Object caller) throws Exception
	{
		if (call_flag == false) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		if ((return_type.getName().compareTo(VOID_TYPE) == 0) || 
			(return_type.getName().compareTo(BYTE_TYPE) == 0) ||  
			(return_type.getName().compareTo(BOOLEAN_TYPE) == 0) ||  
			(return_type.getName().compareTo(INT_TYPE) == 0) ||  
			(return_type.getName().compareTo(LONG_TYPE) == 0) ||  
			(return_type.getName().compareTo(DOUBLE_TYPE) == 0) ||  
			(return_type.getName().compareTo(FLOAT_TYPE) == 0) ||  
			(return_type.getName().compareTo(SHORT_TYPE) == 0) ||  
			(return_type.getName().compareTo(CHAR_TYPE) == 0)) {
			throw new Exception(getMessageResource().getFormattedMessage(INTERNAL_ERROR_EXCEPTION, getMessageResource().getMessage(INTERNAL_ERROR_EXCEPTION)));
		}
		else {
			return(object_return_value);
		}
	}


	/**
	 * From here on, the Member, GenericDeclaration and annotation queries each forward to the
	 * wrapped method, so the wrapper reports the same name, modifiers and types.
	 */
	public java.lang.Class getDeclaringClass() {
        return method_object.getDeclaringClass();
    }
    
    public String getName() {
        return method_object.getName();
    }

    public int getModifiers() {
        return method_object.getModifiers();
    }

    public java.lang.reflect.TypeVariable<java.lang.reflect.Method>[] getTypeParameters() {
        return method_object.getTypeParameters();
    }

    /**
     * Asks the wrapped method again instead of using the cached return_type; both give the same
     * Class.
     */
    public java.lang.Class<?> getReturnType() {
        return method_object.getReturnType();
    }

    public java.lang.reflect.Type getGenericReturnType() {
        return method_object.getGenericReturnType();
    }

    public java.lang.Class<?>[] getParameterTypes() {
        return method_object.getParameterTypes();
    }

    public java.lang.reflect.Type[] getGenericParameterTypes() {
        return method_object.getGenericParameterTypes();
    }

    public java.lang.Class<?>[] getExceptionTypes() {
        return method_object.getExceptionTypes();
    }

    public java.lang.reflect.Type[] getGenericExceptionTypes() {
        return method_object.getGenericExceptionTypes();
    }

    /**
     * Two wrappers are equal when their wrapped Methods are. The hash code is the wrapped Method's.
     */
    public boolean equals(Object obj) {
        return (obj instanceof CallMethod) && method_object.equals(((CallMethod) obj).method_object);
    }

    public int hashCode() {
        return method_object.hashCode();
    }

    public String toString() {
        return method_object.toString();
    }

    public String toGenericString() {
        return method_object.toGenericString();
    }

	/**
	 * Along with isVarArgs and isSynthetic, this reports the wrapped method's flags unchanged.
	 */
	public boolean isBridge() {
		return method_object.isBridge();
	}
    public boolean isVarArgs() {
        return method_object.isVarArgs();
    }

    public boolean isSynthetic() {
        return method_object.isSynthetic();
    }

    public <T extends java.lang.annotation.Annotation> T getAnnotation(Class<T> annotationClass) {
        return method_object.getAnnotation(annotationClass);
    }

    public java.lang.annotation.Annotation[] getDeclaredAnnotations() {
        return method_object.getDeclaredAnnotations();
    }

    /**
     * Gives null unless the wrapped method is an annotation member that declares a default.
     */
    public Object getDefaultValue() {
        return method_object.getDefaultValue();
    }

    public java.lang.annotation.Annotation[][] getParameterAnnotations() {
        return method_object.getParameterAnnotations();
    }
	


	/**
	 * Runs one sample method picked by args[0] with the value given in args[1], then prints the
	 * input and the result. Both arguments are read without a length check, so a missing one ends
	 * main with the array's index exception, except in the branches that catch exceptions around
	 * args[1].
	 */
	public static void main(final String[] args)
	{
		Class sample_class = null;
		java.lang.reflect.Method [] methods = null;
		String target_test_method_name = null;
		int index = 0;
		Object instance_object = null;
		CallMethod call_method = null;


		try {
			// Any failure to load the sample class prints the stack trace and ends main.
			sample_class = Class.forName(CALL_METHOD_SAMPLE);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// A type name that matches none of the keywords, for example "String", selects the object
		// test.
		if (args[0].compareTo(INT_TYPE) == 0) {
			target_test_method_name = INT_TEST;
			}
		else if(args[0].compareTo(LONG_TYPE) == 0) {
			target_test_method_name = LONG_TEST;
		}
		else if (args[0].compareTo(FLOAT_TYPE) == 0) {
			target_test_method_name = FLOAT_TEST;
		}
		else if (args[0].compareTo(DOUBLE_TYPE) == 0) {
			target_test_method_name = DOUBLE_TEST;
		}
		else if (args[0].compareTo(SHORT_TYPE) == 0) {
			target_test_method_name = SHORT_TEST;
		}
		else if (args[0].compareTo(BYTE_TYPE) == 0) {
			target_test_method_name = BYTE_TEST;
		}
		else if (args[0].compareTo(BYTE_ARRAY_TYPE) == 0) {
			target_test_method_name = BYTE_ARRAY_TEST;
		}
		else if (args[0].compareTo(BOOLEAN_TYPE) == 0) {
			target_test_method_name = BOOLEAN_TEST;
		}
		else if (args[0].compareTo(CHAR_TYPE) == 0) {
			target_test_method_name = CHAR_TEST;
		}
		else {
			target_test_method_name = OBJECT_TEST;
		}

		// getMethods lists public methods, inherited ones included, and the first name match is
		// used, so an overloaded name uses whichever match comes first.
		methods = sample_class.getMethods();
		for (index = 0; index < methods.length; index++) {
			if (methods[index].getName().compareTo(target_test_method_name) == 0) break;
		}
		// The loop runs off the end only when no public method has the target name.
		if (index >= methods.length) {
			System.err.println(ILLEGAL_METHOD_NAME);
			return;
		}

		try {
			// newInstance needs an accessible no-argument constructor; any failure prints the
			// instance-creation message.
			instance_object = sample_class.newInstance();
		}
		catch (Exception e) {
			System.err.println(INSTANCE_CREATION_ERROR);
			return;
		}
		
		try {
			// A failure to build the wrapper also prints the instance-creation message, not the
			// construction one.
			call_method = new CallMethod(methods[index]);
		}
		catch (Exception e) {
			System.err.println(INSTANCE_CREATION_ERROR);
			return;
		}

		// Each branch follows the same order: parse args[1], stage it in slot 0, invoke, read the
		// typed result, and print input and result separated by a space. For example, the
		// arguments "int 5" print "5" followed by the method's int result.
		if (target_test_method_name.compareTo(INT_TEST) == 0) {
			int value_1 = 0;
			int value_2 = 0;
			try {
				// A non-numeric args[1] throws NumberFormatException here, which the catch reports
				// as the int error.
				value_1 = Integer.parseInt(args[1]);
				call_method.setintParameter(instance_object, value_1, 0);
				call_method.invoke(instance_object);
				value_2 = call_method.getintValue(instance_object);
				System.out.println(String.valueOf(value_1) + SPACE + String.valueOf(value_2) );
			}
			catch (Exception e) {
				System.err.println(INT_ERROR);
				return;
			}
		}
		else if (target_test_method_name.compareTo(LONG_TEST) == 0) {
			long long_value_1 = 0;
			long long_value_2 = 0;
			try {
				long_value_1 = Long.parseLong(args[1]);
				call_method.setlongParameter(instance_object, long_value_1, 0);
				call_method.invoke(instance_object);
				long_value_2 = call_method.getlongValue(instance_object);
				System.out.println(String.valueOf(long_value_1) + SPACE + String.valueOf(long_value_2));
			}
			catch (Exception e) {
				System.err.println(LONG_ERROR);
				return;
			}
		}
		else if(target_test_method_name.compareTo(FLOAT_TEST) == 0) {
			float float_value_1 = 0;
			float float_value_2 = 0;
			try {
				float_value_1 = Float.parseFloat(args[1]);
				call_method.setfloatParameter(instance_object, float_value_1, 0);
				call_method.invoke(instance_object);
				float_value_2 = call_method.getfloatValue(instance_object);
				System.out.println(String.valueOf(float_value_1) + SPACE + String.valueOf(float_value_2));
			}
			catch (Exception e) {
				System.err.println(FLOAT_ERROR);
				return;
			}
		}
		else if(target_test_method_name.compareTo(DOUBLE_TEST) == 0) {
			double double_value_1 = 0;
			double double_value_2 = 0;
			try {
				double_value_1 = Double.parseDouble(args[1]);
				call_method.setdoubleParameter(instance_object, double_value_1, 0);
				call_method.invoke(instance_object);
				double_value_2 = call_method.getdoubleValue(instance_object); 
				System.out.println(String.valueOf(double_value_1) + SPACE + String.valueOf(double_value_2));
				}
			catch (Exception e) {
				System.err.println(DOUBLE_ERROR);
				return;
			}
		}
		else if (target_test_method_name.compareTo(SHORT_TEST) == 0) {
			short short_value_1 = 0;
			short short_value_2 = 0;
			try {
				// Values outside the short range, such as 40000, fail to parse and are reported as
				// the short error.
				short_value_1 = Short.parseShort(args[1]);
				call_method.setshortParameter(instance_object, short_value_1, 0);
				call_method.invoke(instance_object);
				short_value_2 = call_method.getshortValue(instance_object);
				System.out.println(String.valueOf(short_value_1) + SPACE + String.valueOf(short_value_2));
			}
			catch (Exception e) {
				System.err.println(SHORT_ERROR);
				return;
			}
		}
		else if (target_test_method_name.compareTo(CHAR_TEST) == 0) {
			// An empty second argument skips the char test entirely, so nothing is printed.
			if (args[1].length() > 0) {
				char char_value_1 = 0;
				char char_value_2 = 0;
				try {
					// Only the first character is used; "xyz" passes 'x'.
					char_value_1 = args[1].charAt(0);
					call_method.setcharParameter(instance_object, char_value_1, 0);			
					call_method.invoke(instance_object);
					char_value_2 = call_method.getcharValue(instance_object);
					System.out.println(String.valueOf(char_value_1) + SPACE + String.valueOf(char_value_2));
				}
				catch (Exception e) {
					System.err.println(CHAR_ERROR);
					return;
				}
			}
		}
		else if (target_test_method_name.compareTo(BYTE_TEST) == 0) {
			byte byte_value_1 = 0;
			byte byte_value_2 = 0;
			try {
				byte_value_1 = Byte.parseByte(args[1]);
				call_method.setbyteParameter(instance_object, byte_value_1, 0);
				call_method.invoke(instance_object);
				byte_value_2 = call_method.getbyteValue(instance_object);
				System.out.println(String.valueOf(byte_value_1) + SPACE + String.valueOf(byte_value_2));
			}
			catch (Exception e) {
				System.err.println(BYTE_ERROR);
				return;
			}
		}
		else if (target_test_method_name.compareTo(BOOLEAN_TEST) == 0) {
			boolean boolean_value_1 = true;
			boolean boolean_value_2 = true;
			try {
				// parseBoolean gives true only for "true" in any letter case; every other text,
				// including "yes", gives false.
				boolean_value_1 = Boolean.parseBoolean(args[1]);
				call_method.setbooleanParameter(instance_object, boolean_value_1, 0);
				call_method.invoke(instance_object);
				boolean_value_2 = call_method.getbooleanValue(instance_object);
				System.out.println(String.valueOf(boolean_value_1) + SPACE + String.valueOf(boolean_value_2));
			}
			catch (Exception e) {
				System.err.println(BOOLEAN_ERROR);
			}
		}
		else if (target_test_method_name.compareTo(BYTE_ARRAY_TEST) == 0) {
			byte [] byte_object_1 = new byte[0];
			byte [] byte_object_2 = new byte[0];

			try {
				int byte_limit = 0;
				// the limit is narrowed to a byte
				byte_limit = (byte) Integer.parseInt(args[1]);
				// After the narrowing, 300 becomes 44 and gives a 44-element array, while 200
				// becomes -56, makes the array size negative, throws, and prints the byte error.
				byte_object_1 = new byte[byte_limit];
				// The limit is at most 127, so each index fits in a byte unchanged and the array
				// holds 0, 1, 2 and so on.
				for(int i=0; i < byte_limit; i++) {
					byte_object_1[i] = (byte)i;
				}
				call_method.setObjectParameter(instance_object, byte_object_1, 0);
				call_method.invoke(instance_object); 
				// The byte array goes through the object setter and getter because its type name
				// "[B" is not one of the primitive keywords.
				byte_object_2 = (byte []) call_method.getObjectValue(instance_object);
				// Prints the returned length, then one line per element for the first byte_limit
				// entries.
				System.out.println(LIMIT_KEY + String.valueOf(byte_object_2.length));
				// A returned array shorter than byte_limit throws partway through printing, which
				// prints the byte error after the lines already printed.
				for (int i=0; i < byte_limit; i++) {
					System.out.println(VALUE_KEY + String.valueOf(byte_object_2[i]));
				}
			}
			catch (Exception e) {
				System.err.println(BYTE_ERROR);
				return;
			}
		}
		else if (target_test_method_name.compareTo(OBJECT_TEST) == 0) {
			try {
				// The value is passed as a String and the returned object is printed by its text.
				call_method.setObjectParameter(instance_object, args[1], 0);
				call_method.invoke(instance_object);
				// Prints the input and the returned object's string form separated by a space; a
				// null result never gets here, because invoke rejects it.
				System.out.println(args[1] + SPACE + call_method.getObjectValue(instance_object));
			}
			catch (Exception e) {
				System.err.println(OBJECT_ERROR);
			}
		}
	}

}
