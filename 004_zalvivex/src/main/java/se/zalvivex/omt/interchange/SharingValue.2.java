package se.zalvivex.omt.interchange;

class SharingValue {
	private  SharingValue() {
		
	}
	/**
	 * Accepts exactly these four values, matched case-sensitively, and returns the text unchanged.
	 * Any other text, or a token that is not text, is rejected with the allowed set in the
	 * message.
	 */
	public static String
	parse(XmlReader xmlReader) throws InterchangeException {
	if (xmlReader.nextToken() == -1) {
		String data = xmlReader.getText();
		if (data.equals("Publish")) {
			return data;
		} else if (data.equals("Subscribe")) {
			return data;
		} else if (data.equals("PublishSubscribe")) {
			return data;
		} else if (data.equals("Neither")) {
			return data;
		} else {
			throw new InterchangeException(
				xmlReader, "Publish|Subscribe|PublishSubscribe|Neither", data);
		}
	} else {
		throw new InterchangeException(
			xmlReader, "Publish|Subscribe|PublishSubscribe|Neither",
			xmlReader.getType());
	}
	}
}
