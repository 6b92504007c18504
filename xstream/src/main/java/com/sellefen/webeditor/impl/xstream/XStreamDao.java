/*
 * Gives subclasses keyed file storage. store writes an object as UTF-8 XStream XML to key.xml in
 * the space folder, load reads one key back, and loadAll reads every file in the folder. The
 * folder is created on store, not in the constructor.
 */
package com.sellefen.webeditor.impl.xstream;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps objects as XStream XML files, one a key, in the space folder basePath/spaceName.
 */
public abstract class XStreamDao {

	private final XStream xstream = new XStream();

	private final File space;

	private final String spaceName;

	protected XStreamDao(String basePath, String spaceName) {
		this.spaceName = spaceName;
		this.space = new File(basePath, spaceName);
		// Lets XStream deserialize classes whose names start with com.sellefen.webeditor.
		xstream.allowTypesByRegExp(new String[] { "com\\.sellefen\\.webeditor\\..*" });
	}

	public String getSpaceName() {
		return spaceName;
	}

	protected void store(String key, Object object) {
		// Runs on every store, so a folder removed between calls is recreated. An existing folder
		// is left as is.
		space.mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
			xstream.toXML(object, out);
		} catch (IOException e) {
			// Wraps the IOException in an unchecked exception that names the key and folder.
			throw new IllegalStateException("Could not store " + key + " in " + space, e);
		}
	}

	protected Object load(String key) {
		File f = file(key);
		// A missing file gives null rather than an exception.
		return f.exists() ? xstream.fromXML(f) : null;
	}

	protected List<Object> loadAll() {
		List<Object> objects = new ArrayList<Object>();
		// listFiles returns null when the folder does not exist yet, for example before the first
		// store, so loadAll then returns an empty list.
		File[] files = space.listFiles();
		if (files != null) {
			for (File f : files) {
				objects.add(xstream.fromXML(f));
			}
		}
		return objects;
	}

	private File file(String key) {
		return new File(space, key + ".xml");
	}
}
