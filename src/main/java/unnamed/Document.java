/*
 * Holds a named array of DocumentItem entries and provides static helpers that read fields from a
 * Hashtable record and unescape text. The field helpers build on each other: lookup checks the
 * record type, requireField adds a presence check, requireString adds a String check, and
 * optionalString allows absence but not a wrong type. Failures are FieldException, rethrown
 * through sneakyThrow so callers need not declare them.
 */
package unnamed;

import java.util.Hashtable;

public class Document {

	private String name;
	private DocumentItem[] entries;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored array itself, so a caller changing its elements changes this Document's
	 * entries.
	 */
	public final DocumentItem[] getEntries() {
		return entries;
	}

	public final void setEntries(DocumentItem[] entries) {
		this.entries = entries;
	}

	/**
	 * Throws FieldException when record is not a Hashtable; a missing field yields null.
	 */
	public static Object lookup(String field, Object record) throws FieldException {
		if (!(record instanceof Hashtable)) {
			throw new FieldException("obj isn't a table: " + record);
		}
		return ((Hashtable) record).get(field);
	}

	/**
	 * Any FieldException from lookup or from the null check escapes unchanged through sneakyThrow,
	 * so a checked exception reaches callers of a method that declares none.
	 */
	public static Object requireField(String field, Object record) {
		try {
			Object result = lookup(field, record);
			if (result == null) {
				throw new FieldException("Field \"" + field + "\" is not present");
			}
			return result;
		} catch (Throwable thrown) {
			throw Document.<RuntimeException>sneakyThrow(thrown);
		}
	}

	/**
	 * Wrong record type, a missing field and a non-String value each end in a FieldException with
	 * its own message.
	 */
	public static String requireString(String field, Object record) {
		try {
			Object value = requireField(field, record);
			if (!(value instanceof String)) {
				throw new FieldException("Field \"" + field + "\" is not a string");
			}
			return (String) value;
		} catch (Throwable thrown) {
			throw Document.<RuntimeException>sneakyThrow(thrown);
		}
	}

	/**
	 * Unlike requireString, a missing field returns null; only a present value that is not a
	 * String throws.
	 */
	public static String optionalString(String field, Object record) {
		try {
			Object value = lookup(field, record);
			if (value == null) {
				return null;
			}
			if (!(value instanceof String)) {
				throw new FieldException("Field \"" + field + "\" is not a string");
			}
			return (String) value;
		} catch (Throwable thrown) {
			throw Document.<RuntimeException>sneakyThrow(thrown);
		}
	}

	/**
	 * Order matters: "&amp;" is replaced after the other entities, so "&amp;lt;" becomes "&lt;",
	 * not "<". "\\r\\n" goes before "\\n" so the pair becomes one newline.
	 */
	public static String unescapeHtml(String s) {
		s = HttpHelper.replaceAll(s, "\\r\\n", "\n");
		s = HttpHelper.replaceAll(s, "\\n", "\n");
		s = HttpHelper.replaceAll(s, "\\/", "/");
		s = HttpHelper.replaceAll(s, "&lt;", "<");
		s = HttpHelper.replaceAll(s, "&gt;", ">");
		s = HttpHelper.replaceAll(s, "&quot;", "\"");
		s = HttpHelper.replaceAll(s, "&nbsp;", " ");
		s = HttpHelper.replaceAll(s, "&#39;", "'");
		s = HttpHelper.replaceAll(s, "&rsquo;", "'");
		s = HttpHelper.replaceAll(s, "&apos;", "'");
		s = HttpHelper.replaceAll(s, "&mdash;", "\u2014");
		s = HttpHelper.replaceAll(s, "&amp;", "&");
		return s;
	}

	/**
	 * A null input is returned as null instead of reaching unescapeHtml.
	 */
	public static String unescapeHtmlNullable(String s) {
		if (s == null) {
			return s;
		} else {
			return unescapeHtml(s);
		}
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown; the RuntimeException
		// return type only lets callers write "throw sneakyThrow(...)" so the compiler treats that
		// branch as ending.
		throw (T) thrown;
	}
}
