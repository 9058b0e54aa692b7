/*
 * Channel adapter that starts the SMS billing setup on init and otherwise does little of its own.
 * onInit stores the context and posts message 1 to an MmInitHandler on the main looper. That
 * handler then calls readChannel with the stored context. readChannel reads a classpath XML
 * resource once and caches the text of its channel element. onExit reports exit at once, and
 * isMusicEnabled always answers true.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MmChannelAdapter extends SFBasicAdapterBase {
	private Handler handler = null;
	/**
	 * Set by onInit and read by MmInitHandler, so it stays null until onInit has run.
	 */
	Context context = null;

    public MmChannelAdapter() {
        super();
    }

    @Override
    public final void showUI(Context context) {
        
    }

    @Override
    public final void onExit(Context context, SFGameExitListener listener) {
        if (listener!=null){
        	listener.onGameExit(true);
        }
    }

    @Override
    public final void viewMoreGames(Context context) {
        
    }
    
    @Override
    public final void onInit(Context context) {
    	super.onInit(context);
        this.context = context;
        
        if(handler == null) {
            handler = new MmInitHandler(this, Looper.getMainLooper());
        }
        
        // Posting instead of running inline moves the setup onto the main thread even when onInit
        // is called from another thread.
        handler.sendEmptyMessage(1);
    }
    
    @Override
    public final void onDestroy(Context context) { 
    	super.onDestroy(context);
    }
    
    @Override
    public final void onPause(Context context) { 
    	super.onPause(context);
    }
    
    @Override
    public final void onResume(Context context) {
    	super.onResume(context);
    }
    
    private static String readResourceText(String name, Context context) {
        // The resource is found through the class loader of the context's class, and a missing
        // resource gives null rather than an exception.
        InputStream is = context.getClass().getClassLoader().getResourceAsStream(name);
        if (is!=null){
	        String text=null;
	        StringBuilder sb=new StringBuilder();
	        try (BufferedReader br=new BufferedReader(new InputStreamReader(is))) {
	        	String line;
	        	while((line=br.readLine())!=null) sb.append(line);
	            text=sb.toString();
	        } catch (IOException e) {
	        	return null;  
	        }
	        return text;
        }
        else return null;
	}
    
    private String channel;
    final String readChannel(Context context) {
    	// Only a non-null result is cached, so a missing or unparsable file is read again on every
    	// call.
    	if (this.channel!=null){
    		return this.channel;
    	}
    	
    	String settings = readResourceText("mmiap.xml", context);
    	
    	if (settings==null || settings.isEmpty()){
    		this.channel=null;
    		return null;
    	}
    	
    	try{
	    	XmlPullParserFactory factory = XmlPullParserFactory.newInstance(); 
	        XmlPullParser xpp=factory.newPullParser();
	        ByteArrayInputStream is = new ByteArrayInputStream(settings.getBytes());
	        xpp.setInput(is, "utf-8");
	        int eventType=xpp.getEventType();
	        while(eventType!=XmlPullParser.END_DOCUMENT) {
	        	
	        	switch(eventType) {
	        	case XmlPullParser.START_TAG:
	        		String tagName = xpp.getName();
	        		if ("channel".equals(tagName)){
	        			// If several channel elements exist the last one wins, and a later parse
	        			// error still resets the field to null.
	        			this.channel=xpp.nextText();
	        		}
	        		break;
	        	}
	        	eventType = xpp.next();
	        }
    	}
    	catch(XmlPullParserException e){
    		this.channel=null;
    	}
    	catch(IOException e){
    		this.channel=null;
    	}
    	
    	return this.channel;
    }
    
    @Override
    public final boolean isMusicEnabled(Context context) {
        return true;
    }
}
