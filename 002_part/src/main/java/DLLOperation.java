/*
 * Calls exported functions of native libraries through JNative, passing strings in and reading one
 * string back. LoadDll loads a library by its full path. firstexecuteDll and executeDll then call
 * a library by name and branch on memberTypeFlag. With "dep" or "Mux" they make no call and return
 * null. With "standard" they send all inputs as one JSON array in a single argument, and with any
 * other flag they send the inputs as separate positional arguments. For those other members,
 * firstexecuteDll calls init, while executeDll calls run after routing each value through the
 * transfer relations.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.xvolks.jnative.JNative;
import org.xvolks.jnative.Type;
import org.xvolks.jnative.exceptions.NativeException;

public class DLLOperation {
	
	
	
	  /*
	   * 加载DLL
	   * DLLPath  dll的路径
	   * DLLName   dll的名字
	   * */
    public void LoadDll(String DllPath, String DllName) throws NativeException, IllegalAccessException{
    	System.out.println("1111111111111111111111111");
    	System.out.println("dll加载实际路径为："+DllPath.trim()+"/"+DllName);
		System.load(DllPath+"/"+DllName);
   	    // Drops the extension for JNative, e.g. "model.dll" or "model.so" becomes "model".
   	    DllName=DllName.replaceFirst("\\.[^.]*$", "");
		JNative jnative = new JNative(DllName,"run");
		jnative.setRetVal(Type.STRING);
		jnative.dispose();
		System.out.println("DLL加载完毕");
	}

    /**
     * A null memberTypeFlag throws NullPointerException at the first equals call.
     */
    public String firstexecuteDll(String dllName,ArrayList<String> input,String ModelID,String memberTypeFlag) throws NativeException, IllegalAccessException{
        
    	String dllInput=null;//成员的输入格式
    	String outPut=null;//成员的输出结果
    	if (memberTypeFlag.equals("dep")){
//依赖成员不执行dll
     }  else if(memberTypeFlag.equals("standard")){
//执行标准成员的dll
    	     JSONObject stDllInput=new JSONObject();
    	     JSONArray jsonArr=new JSONArray();;
    	     for(int i=0;i<input.size();i++){
    	    	 // Each standard input has one wrapping character at each end and at least four
    	    	 // dash-separated fields; e.g. "[a-b-c-{"x":1}]" gives temp[3] = {"x":1}. A dash
    	    	 // inside the JSON text would cut temp[3] short.
    	    	 String[] temp=input.get(i).substring(1,input.get(i).length()-1).split("-");
    	    	 stDllInput=JSONObject.fromObject(temp[3]);//temp[3]为需要传送的数据
    	    	 jsonArr.add(stDllInput);
    	     }
    	    String finalInput=jsonArr.toString();
    	    System.out.println("standard finalInput:"+finalInput);
		 	JNative jnative = new JNative(dllName,"run");
            try {
            jnative.setRetVal(Type.STRING);
            jnative.setParameter(0,finalInput);
            jnative.invoke();
            outPut=jnative.getRetVal();
            } finally { jnative.dispose(); }
            System.out.println("标准成员输出："+outPut);
            stDllInput.clear();
            jsonArr.clear();
    	
    	} else if(memberTypeFlag.equals("Mux")){
 //MUX成员不执行dll
   
    	} else {
//执行原子和混合成员的dll  		
		     JNative jnative = new JNative(dllName,"init");
		     try {
		     jnative.setRetVal(Type.STRING);
		     for(int i=0;i<input.size();i++){
			      jnative.setParameter(i,input.get(i));
			      System.out.println("设置"+i+"位的参数值为"+input.get(i));
		     }
		     jnative.invoke();
		     outPut=jnative.getRetVal();
		     } finally { jnative.dispose(); }
		     System.out.println("简易成员输出："+outPut);
    	} 	
		   
		 return outPut;
    }
    
    public String executeDll(String dllName,ArrayList<String> input,String modelID,String memberTypeFlag,ArrayList<String> transRelation) throws NativeException, IllegalAccessException{
        
    	String dllInput=null;//成员的输入格式
    	String outPut=null;//成员的输出结果
    	if (memberTypeFlag.equals("dep")){
    	     
//依赖成员不执行dll
    	
     }  else if(memberTypeFlag.equals("standard")){
//执行标准成员的dll 
    	     System.out.println("input:"+input);
    	    JSONArray dataArray=new JSONArray();
    	    JSONObject fullData;
    	    for(int i=0;i<input.size();i++){
    	    	fullData= new JSONObject();
    	    	fullData=JSONObject.fromObject(input.get(i));
    	    	// Only the values are kept, in the order the key iterator yields them; e.g.
    	    	// {"a":"1","b":"2"} appends "1" and "2" to dataArray and drops the keys.
    	    	Iterator<String> sIterator = fullData.keys();
    	    	while (sIterator.hasNext())
  	     		{
  	     			String key = sIterator.next();
  	     			String value = fullData.getString(key);
  	                dataArray.add(value);
  	     		}
    	    } 
		 	JNative jnative = new JNative(dllName,"run");
            try {
            jnative.setRetVal(Type.STRING);
            jnative.setParameter(0,dataArray.toString());
            jnative.invoke();
            outPut=jnative.getRetVal();
            } finally { jnative.dispose(); }
    	
    	} else if(memberTypeFlag.equals("Mux")){
  //MUX成员不执行dll
    	} else {
//执行原子和混合成员的dll
    		System.out.println(transRelation.size());
    		String[] datatemp=null;
    		String  transTemp[]=null;
    		HashMap<String,String> inputdata=new HashMap<String, String>();
    		//按传输关系把数据放到对应的参数位置
    		System.out.println("input.size()"+input.size());
    		for(int i=0;i<input.size();i++){
    			// Each input is "source-value" and must contain a dash, or datatemp[1] throws
    			// ArrayIndexOutOfBoundsException.
    			datatemp=input.get(i).split("-");
    			System.out.println("切割后的数组datatemp[0]为："+datatemp[0]);
    			System.out.println("切割后的数组datatemp[1]为："+datatemp[1]);
    			// Relations are "source-destination-position". A match stores the value under the
    			// position key, so input "3-5.0" with relation "3-2-0" maps "0" to "5.0". A later
    			// match for the same position overwrites the earlier one.
    			for(int m=0;m<transRelation.size();m++){
    				transTemp=transRelation.get(m).split("-");
    				System.out.println("切割后的数组transTemp[0]为："+transTemp[0]);
    				System.out.println("切割后的数组transTemp[1]为："+transTemp[1]);
    				if(transTemp[0].equals(datatemp[0])&&transTemp[0]!=null){
    					inputdata.put(transTemp[2], datatemp[1]);
    				}
    			}
    		}
    		System.out.println("inputdata的内容为："+inputdata.toString());
    		
    		// Positions are read back as "0" up to size-1, so the keys must run contiguously from
    		// 0, or a gap yields null. E.g. {"0":"5.0","1":"7"} gives "5.0-7", which is only
    		// logged.
    		for(int k=0;k<inputdata.size();k++){
    			if(k==0){
    				dllInput=inputdata.get(("0"));
    			}else{
    				dllInput=dllInput+"-"+inputdata.get((k+""));
;    			}	
    		}
    		System.out.println("dllInput"+dllInput);
    		JNative jnative = new JNative(dllName,"run");
            try {
            jnative.setRetVal(Type.STRING);
            for(int k=0;k<inputdata.size();k++){
            	 jnative.setParameter(k,inputdata.get((k+"")));
            }
            jnative.invoke();
            outPut=jnative.getRetVal();
            } finally { jnative.dispose(); }
    	}
        return outPut;
    }
}
