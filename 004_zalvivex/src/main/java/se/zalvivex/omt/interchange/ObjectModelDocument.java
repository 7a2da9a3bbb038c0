/*
 * Finds the objectModel start tag in a token stream, skipping whatever tokens come before it, and
 * stores the ObjectModel parsed from that point.
 */
package se.zalvivex.omt.interchange;

import java.util.NoSuchElementException;

public class ObjectModelDocument
{	
	private ObjectModel objectModel;

	/**
	 * Parses the xml file
	 */
    public static ObjectModelDocument parse(XmlReader p) throws InterchangeException
    {
		ObjectModelDocument omd = new ObjectModelDocument();
		try 
		{
			// skip everything before the "<objectModel" start tag (60 is '<')
			while(! p.isNextTypeAndText(60,"objectModel"))
				p.skipToken();
	
			omd.setObjectModel(ObjectModel.parse(p));
			
			return omd;
		}
		catch(NoSuchElementException e)
		{
			// Either exception escaping the skip loop or ObjectModel.parse is rethrown as the same
			// eof InterchangeException.
			throw new InterchangeException(p,60,"eof");
		}
		catch(StringIndexOutOfBoundsException e)
		{
			throw new InterchangeException(p,60,"eof");
		}
    }

    public void accept(Visitor v) throws InterchangeException
	{
		v.visitDataArray(this);
	}

	public void setObjectModel(ObjectModel o)
	{
		objectModel = o;
	}

	public ObjectModel getObjectModel()
	{
		return objectModel;
	}
}
