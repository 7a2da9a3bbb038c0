/*
 * Parses the test Config.xml for member 2 and checks the federation names, the chosen member's
 * model, its lookahead and init parameters, and its input relation as ReadXML stores them.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class ReadXMLTest {

    @Test
    public void readsTheRequestedMembersBlock() throws Exception {
        ReadXML rx = new ReadXML();
        // The second argument picks which member's block is read; the resource URL is turned into
        // a file path first.
        rx.ReadXml(new File(ReadXMLTest.class.getResource("/p002/Config.xml").toURI()).getPath(), "2");

        // The federation and federate names are read as static fields, and the rest from the
        // instance.
        assertEquals("Wind", ReadXML.FederationName);
        assertEquals("Mixer", ReadXML.FederateName);
        assertEquals("2", rx.ModelID);
        assertEquals("model", rx.ModelName);
        assertEquals(0.5, rx.Lookahead, 0.0);
        // one entry per <Parameter>, however many child nodes it has
        assertEquals(2, rx.InitParameters.size());
        assertEquals("1/2", rx.InitParameters.get(0).getValue());
        assertEquals("3", rx.InitParameters.get(1).getValue());
        assertEquals(1, rx.Inputpara.size());
        assertEquals("[1-2-0]", rx.Inputpara.get(0).getInputAttributes().toString());
        assertEquals(Arrays.asList("1-2-0"), rx.tranRelation.getTransrelation());
    }
}
