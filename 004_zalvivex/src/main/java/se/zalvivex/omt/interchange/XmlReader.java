package se.zalvivex.omt.interchange;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import se.zalvivex.omt.interchange.Tokenizer.Token;

/**
 * Reads XML tokens from text.
 */
public class XmlReader
{
	/**
	 * Constructs an uninitialized XMLReader.
	 */
	public XmlReader()
	{
		// The buffer must exist before any lookahead; the tokenizer has no text until setText is
		// called.
		setTokenBuffer(new LinkedList());
		setSource(new Tokenizer());
	}

	/**
	 * Constructs an XMLReader for a text.
	 * @param text the text to tokenize.
	 */
	public XmlReader(StringBuffer text)
	{
		this();

		getSource().setText(text);
	}

	/**
	 * Marks the token currently being read.
	 */
	private Token currentToken = null;

	/**
	 * A buffer of Token objects for lookahead. Unread tokens are
	 * buffered in this list.
	 */
	private LinkedList tokenBuffer;

	/**
	 * The source Tokenizer object.
	 */
	private Tokenizer source;


	/**
	 * Gets the next token in the text. If the lookahead buffer has data then that
	 * is returned otherwise a new token is fetched from the token source.
	 * @return a token type
	 * @throws InterchangeException on data source error.
	 */
	public int nextToken() throws InterchangeException
	{
		// The previous token is released before being replaced, so read its text, line or offset
		// before calling again.
		if (currentToken != null)
			currentToken.release();

		// Tokens peeked by lookahead are served first, so the read order is unchanged.
		if (!tokenBuffer.isEmpty())
			currentToken = (Token)tokenBuffer.removeFirst();
		else
			currentToken = source.nextToken();

		return currentToken.type;
	}

	/**
	 * Gets the tokenizer line count.
	 * @return the line count.
	 */
	public int getLine()
	{
		// currentToken is null until the first nextToken; getType and getText need it, getLine and
		// getOffset give 0 without it.
		return currentToken == null ? 0 : currentToken.line;
	}

	/**
	 * Gets the text offset on this line.
	 * @return the offset.
	 */
	public int getOffset()
	{
		return currentToken == null ? 0 : currentToken.column;
	}

	/**
	 * Gets the type of current token.
	 * @return the token type.
	 */
	public int getType()
	{
		return currentToken.type;
	}

	/**
	 * Gets the text of current token.
	 * @return current token text.
	 */
	public String getText()
	{
		return currentToken.text.toString();
	}

	/**
	 * Ensures that at least the specified number of tokens are found in the lookahead buffer.
	 * If the lookahead buffer does not contain the requested tokens new tokens are added to
	 * the buffer from the token source.
	 * @param count the requested number of tokens.
	 * @throws NoSuchElementException if end-of-text was reached before accumulating the requested number of tokens.
	 */
	public void ensureLookahead(int count) throws NoSuchElementException
	{
		try
		{
			// Only tops the buffer up; tokens already buffered are kept. The tokenizer signals end
			// of text with StringIndexOutOfBoundsException, which is turned here into
			// NoSuchElementException.
			while(getTokenBuffer().size() < count)
				getTokenBuffer().addLast(source.nextToken());
		}
		catch(StringIndexOutOfBoundsException e)
		{
			throw new NoSuchElementException();
		}
	}

	/**
	 * Determines if a token at lookahead offset is of the specified kind.
	 * @param lookaheadOffset
	 * @param type kind of token to find.
	 * @return true if token is of specified kind.
	 * @throws NoSuchElementException if end-of-text was reached before accumulating the requested number of tokens.
	 */
	public boolean isTypeAt(int lookaheadOffset, int type) throws NoSuchElementException
	{
		ensureLookahead(lookaheadOffset);
		// Offsets are 1-based: offset 1 is the next token, stored at buffer index 0. For example,
		// isTypeAt(2, 62) checks whether the second token ahead is '>'.
		return ((Token)getTokenBuffer().get(lookaheadOffset-1)).type == type;
	}

	/**
	 * Determines if a token at lookahead offset contains a specified text.
	 * @param lookaheadOffset
	 * @param text the requested text.
	 * @return true if token at specified offset has specified text.
	 * @throws NoSuchElementException if end-of-text was reached before accumulating the requested number of tokens.
	 */
	public boolean isTextAt(int lookaheadOffset, String text) throws NoSuchElementException
	{
		ensureLookahead(lookaheadOffset);
		// Only a text token (type -1) can match; a punctuation token never does, whatever its
		// text.
		Token t = (Token)getTokenBuffer().get(lookaheadOffset-1);

		// -1 is the type of a text (PCDATA) token
		if(t.type != -1)
			return false;

		return text.contentEquals(t.text);
	}

	/**
	 * Determines if next token is PCDATA and contents is the specified text.
	 * @param text the PCDATA comparison string.
	 * @return true if next token is PCDATA and contains the specified string.
	 */
	public boolean isNextText(String text)
	{
		try
		{
			// End of text is answered with false rather than an exception.
			return isTextAt(1,text);
		}
		catch(NoSuchElementException e)
		{
			return false;
		}
	}

	/**
	 * Determines if next token is of the specified type.
	 * @return true if next token is of the specified type, false also at end-of-text.
	 */
	public boolean isNextType(int type)
	{
		try
		{
			return isTypeAt(1,type);
		}
		catch(NoSuchElementException e)
		{
			return false;
		}
	}
	
	/**
	 * Checks that next token is the specified type and the token after it has the specified text.
	 * @param type requested type.
	 * @param text requested text.
	 * @return true if requested type and text.
	 */
	public boolean isNextTypeAndText(int type, String text)
	{
		try
		{
			// Checks token 1's type, then token 2's text, for example '<' then "field" at the
			// start of "<field"; nothing is consumed.
			if(! isTypeAt(1,type))
				return false;
			
			if(isTextAt(2,text))
				return true;
			
			return false;
		}
		catch(NoSuchElementException e)
		{
			return false;
		}
	}

	/**
	 * Checks if next two tokens are of specified type, disregarding text content.
	 * @param first first type token.
	 * @param second second type token.
	 * @return true if next two tokens are of specified type.
	 */
	public boolean isNextTypePair(int first, int second)
	{
		try
		{
			if(! isTypeAt(1,first))
				return false;

			if(isTypeAt(2,second))
				return true;

			return false;
		}
		catch(NoSuchElementException e)
		{
			return false;
		}
	}

	/**
	 * Expects next token to be of requested type.
	 * @param expected the specified type.
	 * @throws InterchangeException if next token is not of expected type.
	 */
	public void expectType(int expected) throws InterchangeException
	{
		// Any exception while reading is swallowed and reported like a mismatch. The error carries
		// the current token's text when it has one, else its type.
		int type = -1;
		try
		{
			type = nextToken();
			if(type == expected)
				return;
		}
		catch(Exception e)
		{
		}

		if(currentToken != null && currentToken.text != null)
			throw new InterchangeException(this,expected,currentToken.text.toString());
		else throw new InterchangeException(this,expected,type);
	}

	/**
	 * Expects next token to be a text token containing the expected text.
	 * @param expected the text of the expected token.
	 * @throws InterchangeException if next token is not the expected text.
	 */
	public void expectText(String expected) throws InterchangeException
	{
		int type = -1;
		try
		{
			type = nextToken();
			// Needs both the text type and equal content; a '<' token never matches.
			if(type == -1 && expected.contentEquals(currentToken.text))
				return;
		}
		catch(Exception e)
		{
		}

		if(currentToken != null && currentToken.text != null)
			throw new InterchangeException(this,expected,currentToken.text.toString());
		else throw new InterchangeException(this,expected,type);
	}

	/**
	 * Expects next token to be of the requested type and the following one to contain the expected text.
	 * @param type the type of the first token.
	 * @param expected the text of the second token.
	 * @throws InterchangeException if next tokens are not as expected.
	 */
	public void expectTypeAndText(int type, String expected) throws InterchangeException
	{
		// Reads two tokens, for example '<' then "basicData"; a failure on the first stops before
		// the second is read.
		expectType(type);
		expectText(expected);
	}

	/**
	 * Expects next token to be of the first requested type, disregarding text. The next(following) token
	 * to be of the second requested type.
	 * @param first the type to test for.
	 * @param second the type to test for.
	 * @throws InterchangeException if next tokens are not of expected types.
	 */
	public void expectTypes(int first, int second) throws InterchangeException
	{
		expectType(first);
		expectType(second);
	}

	/**
	 * Expects the next token to have the specified text, and the two following to be of the requested type,
	 * in the specified order disregarding text.
	 * @param first the text to compare.
	 * @param second the type to test for.
	 * @param third the type to test for.
	 * @throws InterchangeException if next tokens are not of expected types.
	 */
	public void expectTextAndTypes(String first, int second, int third) throws InterchangeException
	{
		expectText(first);
		expectType(second);
		expectType(third);
	}

	/**
 	* Expects the next token to be of the specified type, the next token to have the specified text, and the one following
 	* to be of the requested type, in the specified order disregarding text of the first and last token.
 	* @param first the type to test for.
	 * @param second the text to compare.
	 * @param third the type to test for.
	 * @throws InterchangeException if next tokens are not of expected types.
	 */
	public void expectTypeTextType(int first, String second, int third) throws InterchangeException
	{
		expectType(first);
		expectText(second);
		expectType(third);
	}
	
	/**
	 * Expects the next four tokens to be of the given types and text, in this order.
	 * @param t1 first token type.
	 * @param t2 second token type.
	 * @param t3 third token text.
	 * @param t4 fourth token type.
	 * @throws InterchangeException if next tokens are not of expected types.
	 */
	public void expectTokenSequence(int t1, int t2, String t3,int t4) throws InterchangeException
	{
		// Matches a closing tag such as "</tags>": '<', '/', the name, '>'.
		expectType(t1);
		expectType(t2);
		expectText(t3);
		expectType(t4);
	}
	
	/**
	 * Discards the specified number of tokens.
	 * @param count the number of tokens to discard.
	 * @throws InterchangeException
	 */
	public void skip(int count) throws InterchangeException
	{
		// A count of zero or less skips nothing.
		while( count-- > 0)
			nextToken();
	}

	/**
	 * Skip one token.
	 * @throws InterchangeException
	 */
	public void skipToken() throws InterchangeException
	{
		nextToken();
	}

	/**
	 * Sets input buffer.
	 */
	public void setTokenBuffer(LinkedList tokenBuffer)
	{
		this.tokenBuffer = tokenBuffer;
	}


	/**
	 * Gets token buffer.
	 */
	public LinkedList getTokenBuffer()
	{
		return tokenBuffer;
	}

	/**
	 * Sets token source.
	 */
	public void setSource(Tokenizer source)
	{
		this.source = source;
	}

	/**
	 * Gets token source.
	 */
	public Tokenizer getSource()
	{
		return source;
	}
	
	private String label;
	public String getLabel(){return label;}
}
