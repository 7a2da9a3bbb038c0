/*
 * Holds an output ID and a list of attribute strings; getAttributes returns the stored list
 * itself, so changes made through it reach this object.
 */
import java.util.ArrayList;

public class Output {	
	//Output类
    public String outId;
    public ArrayList<String> Attributes = new ArrayList<String>();
    public String getOutId()  {
			return outId;
	}
	public void setOutId(String outId) {
			this.outId = outId;
	}
	public ArrayList<String> getAttributes() {
		return Attributes;
	}
	public void setAttributes(ArrayList<String> attributes) {
		Attributes = attributes;
	}    
}
