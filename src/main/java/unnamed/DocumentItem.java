/*
 * Mutable holder for one document entry: a kind, a style, a label and a value, each read and set
 * through plain accessors with no checks. Document keeps these items in its entries array.
 */
package unnamed;

public final class DocumentItem {

	private Operator kind;
	private Price style;
	private String label;
	private String value;

	public final Price getStyle() {
		return style;
	}

	public final void setStyle(Price style) {
		this.style = style;
	}

	public final Operator getKind() {
		return kind;
	}

	public final void setKind(Operator kind) {
		this.kind = kind;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

}
