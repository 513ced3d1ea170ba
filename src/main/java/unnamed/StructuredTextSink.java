/*
 * Receiver for structured text events: paragraph and list boundaries, text runs and a scale value.
 */
package unnamed;

public interface StructuredTextSink {

	void startParagraph();

	void endParagraph();

	void startList();

	void endList();

	void appendText(String text);

	void setScale(double scale);

}
