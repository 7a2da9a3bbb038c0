package se.zalvivex.prti1516;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Test;

/**
 * Plays the C++ host's calling part: RTIambassadorDLC driven with the packed buffers the host
 * sends. The host's federate only sends here, so no callback needs the native library; a Java
 * federate through RTIambassador2000 reflects what it sends.
 */
public class RTIambassadorDLCTest {

    /**
     * Packs fields as the host does: an Integer as 4 bytes, a String as its char count and UTF-16BE
     * chars, a byte[] as its length and bytes, all big-endian.
     */
    static byte[] pack(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object field : fields) {
            if (field instanceof Integer) {
                out.writeInt((Integer) field);
            } else if (field instanceof String) {
                out.writeInt(((String) field).length());
                out.writeChars((String) field);
            } else {
                out.writeInt(((byte[]) field).length);
                out.write((byte[]) field);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void cppFederateCreatesJoinsAndUpdates() throws Throwable {
        String fdd = new File(getClass().getResource("/fdd/TestFOM.xml").toURI()).getPath();
        RTIambassadorDLC host = new RTIambassadorDLC(pack(0));
        host.createFederationExecution_S_URL_S(pack("J14", fdd, "HLAfloat64Time"));
        host.joinFederationExecution_S_S_FA(pack("CppFederate", "J14", 1));

        RTIambassador observer = new RTIambassador2000Factory().getRtiAmbassador();
        RTIambassador2000Test.Receiver callbacks = new RTIambassador2000Test.Receiver();
        observer.joinFederationExecution("Observer", "J14", callbacks, null);
        ObjectClassHandle vehicle = observer.getObjectClassHandle("HLAobjectRoot.Vehicle");
        AttributeHandleSet attributes = observer.getAttributeHandleSetFactory().create();
        attributes.add(observer.getAttributeHandle(vehicle, "Position"));
        observer.subscribeObjectClassAttributes(vehicle, attributes);

        int objectClass = host.getObjectClassHandle_S(pack("HLAobjectRoot.Vehicle"));
        int position = host.getAttributeHandle_OCH_S(pack(objectClass, "Position"));
        host.publishObjectClassAttributes_OCH_AHS(pack(objectClass, 1, position));
        int object = host.registerObjectInstance_OCH(pack(objectClass));
        host.updateAttributeValues_OIH_AHVM_BX(pack(object, 1, position, new byte[] {7, 8}, new byte[0]));

        assertEquals(object, se.zalvivex.prti1516.handles.HandleHelper.externalizeObjectInstanceHandle(callbacks.discovered));
        assertArrayEquals(new byte[] {7, 8}, (byte[]) callbacks.reflected.get(observer.getAttributeHandle(vehicle, "Position")));

        observer.resignFederationExecution(ResignAction.NO_ACTION);
        host.resignFederationExecution_RA(pack(3));
        host.destroyFederationExecution_S(pack("J14"));
    }
}
