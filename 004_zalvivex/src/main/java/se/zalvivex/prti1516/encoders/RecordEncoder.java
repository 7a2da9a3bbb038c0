/*
 * Encodes its elements back to back in the order added, padding before each to that element's
 * alignment, with no count or header. An IntEncoder followed by a 3-character StringEncoder takes
 * 4 + 4 + 6 = 14 bytes.
 */
package se.zalvivex.prti1516.encoders;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * RecordEncoder represents a HLA record_encoder.
 */
public class RecordEncoder extends Encoder {

	private List elements = new Vector();
	
	public void addElement (Encoder encoder) {
		elements.add(encoder);
	}
	
	public int getAlignment() {
		// A record_encoder must be aligned according to any element inside.
		int alignment = 4;
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder encoder = (Encoder) it.next();
			
			alignment = Math.max(alignment, encoder.getAlignment());
			
		}
		return alignment;
	}
	
	public void encode(ByteWrapper bw) {
		// Aligns the whole record to its largest element alignment, which is at least 4.
		bw.align(getAlignment());
		
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder encoder = (Encoder) it.next();
			
			bw.align(encoder.getAlignment());
			encoder.encode(bw);
		}
		
	}

	public int getEncodedLength() {
		int length = 0;
		
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder encoder = (Encoder) it.next();
			
			while ((length % encoder.getAlignment()) != 0) {
				length++;
			}
			length = length + encoder.getEncodedLength();
		}
		return length;
	}
}
