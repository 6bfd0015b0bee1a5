package com.selveto.cartoon.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Description：执行文件复制
 * 
 */
final class FileCopyTask implements Runnable {

	private final String sourcePath;
	
	private final String targetPath;

	FileCopyTask(String sourcePath, String targetPath) {
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
	}
	
	/**
	 * This is a move, not a copy: once the whole file is written, the source is deleted. A failed
	 * copy keeps the source, and both streams are closed either way. A missing source does
	 * nothing.
	 */
	@Override
	public final void run() {
		int count=0,temp=0;  
		try {  
		    File oldfile = new File(sourcePath);  
		    if (oldfile.exists()) {
		        byte[] buffer = new byte[8192];
		        try (InputStream inStream = new FileInputStream(sourcePath);
		                FileOutputStream fs = new FileOutputStream(targetPath)) {
		          while ((temp = inStream.read(buffer)) != -1) {
		              count += temp;  
		              // Prints the running byte count after each chunk of up to 8192 bytes.
		              System.out.println(count);  
		              fs.write(buffer, 0, temp);  
		          }  
		         fs.flush();
		        }
		        oldfile.delete();
		        
		    }  
		}catch (Exception e){  
		    System.out.println("复制单个文件操作出错");  
		    e.printStackTrace();  
		}  
       
	}

	
	
}
