/*
 * Loads the billing configuration once from a binary classpath resource and keeps it in a static
 * field. loadConfig reads the whole resource into an IPW buffer. parseConfig passes those bytes
 * through SFUtilsInterface.d, then reads a magic number, the app id, the app key and the pay point
 * records. Any failure, including a missing resource, leaves the cached config null, so a later
 * call tries again.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class MmConfigLoader
{

    private static MmConfigLoader instance;
    private static MmConfig config;

    private MmConfigLoader()
    {
    }

    public static MmConfigLoader getInstance()
    {
        if(instance == null)
        {
            instance = new MmConfigLoader();
        }
        return instance;
    }

    public static MmConfig loadConfig()
    {
        try
        {
            if(config == null)
            {
            	// A missing resource gives a null stream, which makes the read below throw; the
            	// outer catch turns that into a null config.
            	InputStream is = MmConfigLoader.class.getResourceAsStream(SFUtilsInterface.ba() + SFUtilsInterface.cc() + "_mm.data");
                
            	IPW writer = SFUtilsInterface.iw();

        		byte[] buffer = new byte[4096];
        	     while (true) {
        	       int count = is.read(buffer, 0, buffer.length);
        	       if (count < 0) {
        	         break;
        	       }
        	       if (count > 0) {
        	    	   writer.write(buffer, 0, count);
        	       }
        	     }
        	     
        	     if(!parseConfig(writer.toByteArray())) {
                     config = null;
                 }
        	}
            

        } catch(Throwable e) {
            config = null;
        }

        return config;
    }

    private static boolean parseConfig(byte data[])
    {
       
        try
        {
            // This is assigned before validation, so a failed parse leaves a partial object here,
            // and loadConfig resets it to null when this returns false.
            config = new MmConfig();
            IPR reader = SFUtilsInterface.ir(SFUtilsInterface.d(data, 7));
            int magic = (int) reader.readU32();
            
            if(magic != SFUtilsInterface.m()) {
                return false;
            }
            
            config.appId = reader.readUTF8AsStringWithLength(2);
            config.appKey = reader.readUTF8AsStringWithLength(2);
            int payPointCount = reader.readU16();
            
            // Each record is read in the order quantity, id, price, pay code, channel code,
            // serial, and running out of data makes the whole parse fail.
            for(int i = 0; i < payPointCount; i++)
            {
                MmPayPoint payPoint = new MmPayPoint();
                payPoint.quantity = reader.readI16();
                payPoint.payPointId = reader.readU16();
                payPoint.price = reader.readI32();
                payPoint.payCode = reader.readUTF8AsStringWithLength(2);
                payPoint.channelCode = reader.readU16();
                payPoint.serial = reader.readI32();
                config.payPoints.add(payPoint);
            }
        } catch (Throwable e) {
            return false;
        }
        
        return true;
    }
}
