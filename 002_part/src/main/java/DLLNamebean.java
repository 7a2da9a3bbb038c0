/*
 * Holds a list of names, which the getter returns by reference and the setter replaces.
 */
import java.util.ArrayList;

public class DLLNamebean {
	//一个联邦中所有成员的fdd、pdd文件以及成员执行文件的名字
	ArrayList<String> MemberDLLName = new ArrayList<String>();

    public ArrayList<String> getMemberDLLName() {
		return MemberDLLName;
	}

	public void setMemberDLLName(ArrayList<String> memberDLLName) {
		MemberDLLName = memberDLLName;
	}

	
}
