package filenet.vw.api;

/**
 * Stand-in for the workflow engine's client library (packed into pecore.jar): a workflow failure.
 */
public class VWException extends Exception {

	private static final long serialVersionUID = 1L;

	public VWException(String message) {
		super(message);
	}
}
