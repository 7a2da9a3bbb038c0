/*
 * Wraps a public list of relation strings; ReadXML appends its From and To relations to it.
 */
import java.util.ArrayList;

public class TransRelation {
	//TransRelation类
    public ArrayList<String> transrelation = new ArrayList<String>();
	public ArrayList<String> getTransrelation() {
		return transrelation;
	}
	public void setTransrelation(ArrayList<String> transrelation) {
		this.transrelation = transrelation;
	}
	
}
