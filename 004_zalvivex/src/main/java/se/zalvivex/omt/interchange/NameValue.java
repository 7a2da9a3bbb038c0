package se.zalvivex.omt.interchange;

public class NameValue extends TokenBase
{
	/**
	 * Parse a name value.
	 * @return a string containing the name value, an empty string if the value is empty.
	 * @throws InterchangeException if the value is not a valid name.
	 */
	public static String parse(XmlReader p) throws InterchangeException
	{
		// An empty value is returned without consuming the closing quote; the caller's
		// expectType(34) reads it.
		String t;
		
		// 34 is the '"' token, -1 a text token
		if( p.isNextType(34))
			return "";
		
		if(p.nextToken() == -1)
		{
			t = p.getText();
			if(isValid(t))
				return t;
		}
		else
			throw new InterchangeException(p,"NameChar",p.getType());
		
		throw new InterchangeException(p,"NameChar",t);
	}
	
	/**
	 * Needs at least one character, each passing isNameChar; "" is rejected here even though parse
	 * returns it.
	 */
	public static boolean isValid(String name)
	{
		char c;
		
		if(name.length()<1)
			return false;
		
		for(int i=0;i<name.length();i++)
		{
			c = name.charAt(i);
			if( ! isNameChar(c))
				return false;
		}
		
		return true;
	}
}
