package com.galnotor.callernamespeaker.flashlight;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;

/**
 * Reads back a saved ContactSelection from the selected-contacts folder; any class other than
 * ContactSelection and the ones it holds fails with InvalidClassException.
 */
class ContactSelectionInputStream extends ObjectInputStream {

	ContactSelectionInputStream(InputStream in) throws IOException {
		super(in);
	}

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		String name = desc.getName();
		if(!ContactSelection.class.getName().equals(name)
				&& !Vector.class.getName().equals(name)
				&& !Object[].class.getName().equals(name)
				&& !String.class.getName().equals(name)){
			throw new InvalidClassException(name, "Unexpected serialized class");
		}
		return super.resolveClass(desc);
	}
}
