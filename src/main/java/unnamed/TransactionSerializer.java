/*
 * Converts Transaction objects to and from a binary stream that starts with a version number.
 * Strings go through the injected StringSerializer and the state is a raw int. Writing always
 * emits version 1; reading accepts version 0, which has no reference field, and version 1, and
 * rejects any other version.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class TransactionSerializer implements Serializer {

	private final StringSerializer codec;

	TransactionSerializer(StringSerializer codec) {
		this.codec = codec;
	}

	@Override
	public final void write(Object o, DataOutput output) throws IOException {
		// Version tag that read consumes first to choose the field layout; the writes below must
		// stay in the order read's case 1 expects.
		output.writeInt(1);

		Transaction transaction = (Transaction) o;

		codec.write(Transaction.readTransactionId(transaction), output);
		output.writeInt(Transaction.readState(transaction));
		codec.write(Transaction.readCode(transaction), output);
		// Only the product's name is stored; read rebuilds the Product by passing that name to
		// Product.find.
		codec.write(Transaction.readProduct(transaction).getName(), output);
		codec.write(Transaction.readReference(transaction), output);
	}

	@Override
	public final Object read(DataInput input) throws IOException {
		int version = input.readInt();

		switch (version) {

		case 0:
			String transactionId = (String) codec.read(input);
			int state = input.readInt();
			String code = (String) codec.read(input);
			String productName = (String) codec.read(input);
			Product product = Product.find(productName);
			Transaction transaction = new Transaction();
			Transaction.writeTransactionId(transaction, transactionId);
			Transaction.writeState(transaction, state);
			Transaction.writeCode(transaction, code);
			Transaction.writeProduct(transaction, product);
			// Version 0 data carries no reference, so the field is set to null explicitly.
			Transaction.writeReference(transaction, null);
			return transaction;

		case 1:
			transactionId = (String) codec.read(input);
			state = input.readInt();
			code = (String) codec.read(input);
			productName = (String) codec.read(input);
			product = Product.find(productName);
			String reference = (String) codec.read(input);
			transaction = new Transaction();
			Transaction.writeTransactionId(transaction, transactionId);
			Transaction.writeState(transaction, state);
			Transaction.writeCode(transaction, code);
			Transaction.writeProduct(transaction, product);
			Transaction.writeReference(transaction, reference);
			return transaction;
		default:
			// An unknown version ends with IllegalStateException rather than an IOException.
			throw new IllegalStateException("Unknown transaction data version: " + version);
		}
	}
}
