package com.ibm.bpm.common.history;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Stand-in for the host platform's history log: writes to java.util.logging.
 */
public class History {

	public static void logException(String message, Throwable t, Object[] args) {
		LogRecord record = new LogRecord(Level.WARNING, message);
		record.setThrown(t);
		record.setParameters(args);
		Logger.getLogger(History.class.getName()).log(record);
	}
}
