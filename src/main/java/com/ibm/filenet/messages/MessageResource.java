/*
 * Exposes the localized DOWNLOADING_CLIENT_JARS text, which NLS fills from the named bundle when
 * the class initializes.
 */
package com.ibm.filenet.messages;

import org.eclipse.osgi.util.NLS;

public class MessageResource extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.filenet.messages.MessageResourceBundle";

	public static String DOWNLOADING_CLIENT_JARS;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	private MessageResource() {
	}

}
