package com.ibm.adapter.j2ca.spi.util;

import java.net.URL;
import java.net.URLClassLoader;

import org.osgi.framework.Bundle;

/**
 * Stand-in for the host platform's class loader over a bundle and some jars: each class the bundle can
 * load comes from the bundle, the rest from the jars.
 */
public class BundleClassLoader extends URLClassLoader {

	private final Bundle bundle;

	public BundleClassLoader(Bundle bundle, URL[] urls) {
		super(urls, null);
		this.bundle = bundle;
	}

	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		try {
			return bundle.loadClass(name);
		}
		catch (ClassNotFoundException e) {
			return super.loadClass(name, resolve);
		}
	}
}
