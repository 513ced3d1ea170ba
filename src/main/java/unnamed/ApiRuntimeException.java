/*
 * Unchecked wrapper that carries a JsonException out of visitor methods that cannot declare it.
 * buildRequest unwraps it with getSourceException, and getMessage and printStackTrace report the
 * wrapped exception as well.
 */
package unnamed;

/**.
 * Unchecked wrapper that carries a {@link JsonException} out of the request visitor.
 */
final class ApiRuntimeException extends RuntimeException
{
    private final JsonException cause;

    public ApiRuntimeException(JsonException cause)
    {
        this.cause = cause;
    }

    public final JsonException getSourceException()
    {
        return cause;
    }

    public final void printStackTrace()
    {
        System.err.println("Wrapper stack trace:");
        super.printStackTrace();
        System.err.println("Source stack trace:");
        cause.printStackTrace();
    }

    public final String toString()
    {
        return super.toString();
    }

    public final String getMessage()
    {
        return cause.getMessage();
    }
}
