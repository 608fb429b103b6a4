/*
 * Talks to a POP3 server over a socket. login opens the connection and reads the greeting; when
 * given both a user name and a password, it sends USER and then PASS. quit sends QUIT and closes
 * everything. sendCommand is the single request/response step: it writes one CRLF-terminated line,
 * reads one reply line and turns its +OK or -ERR prefix into a Pop3Response. The socket, reader
 * and writer are shared fields set by connect and cleared by disconnect, so commands only work
 * between those two calls. Each line sent or received is echoed to debugWriter, with the password
 * masked.
 */
package bellano.mail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
	POP3 connection abstraction. 
	
	The connection accepts the server name and port number to connect to the server and
	provides methods to authenticate the user on the POP3 server.
 */
public class Pop3Connection {

	protected String				host;
	/**
	 * Overwritten by each constructor; the one-argument constructor passes the same 110.
	 */
	protected int					port = 110;		// default POP 3 port
	protected Socket				socket;
	protected BufferedReader		reader;
	protected PrintWriter			writer;
	
	/**
	 * Starts non-null, and setDebugWriter rejects null, so debug always has a writer to print to.
	 */
	protected PrintWriter 			debugWriter = new PrintWriter(new bellano.debug.DebugStream());
	
	/**
		Creates a POP3 connection to the specified server's default POP3 port.
 	*/
	public Pop3Connection(String host) throws IllegalArgumentException {
		this(host, 110);
	}
	/**
		Creates a POP3 connection to the specified server POP3 port.
 	*/
	public Pop3Connection(String host, int port) throws IllegalArgumentException {
		if (host == null || host.length() == 0) {
			throw new IllegalArgumentException("Invalid POP3 host name.");
		}
		// Accepts 0 to 65535 inclusive. The host is only checked for being non-empty; resolving it
		// waits until connect.
		if (port < 0 || port > 65535) {
			throw new IllegalArgumentException("Invalid service port number.");
		}
		
		this.host = host;
		this.port = port;
	}
	/**
		Sets a debug writer for debugging purpose.
	 */
	public final void setDebugWriter(PrintWriter debugWriter) throws IllegalArgumentException {
		if (debugWriter == null) {
			throw new IllegalArgumentException("debugWriter == null");
		}
		
		this.debugWriter = debugWriter;
	}
	/**	
		Logs in to the server with the specified user name and password.
	 */
	public final void login(String userName, String password) throws MailException {
		// connect to server
		connect();
		
		// connect successful?
		if (!sendCommand(null).ok) {
			disconnect();
			throw new MailException();
		}
		
		// authenticate
		if (userName != null && password != null) {
			authenticate(userName, password);
		}
	}
	/**
		Disconnects from the server.
	 */
	public final void quit() {
		// A refused login has already disconnected.
		if (socket == null) return;
		try {
			// Any MailException from QUIT is ignored so that the local disconnect still runs.
			sendCommand("QUIT");
		} catch (MailException error) {
		}
		
		disconnect();
	}
	/*
		Connects to the specified host on the specified port.
	 */
	protected final void connect() throws MailException {
		try {

			debug(new StringBuffer("Connecting to POP3 host: ").
				append(host).append( " on port: ").append(port).toString());

			// connect to host, with the specified port
			socket = new Socket(host, port);

			// obtain the reader and writer for the socket
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
				"8859_1"));
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
				socket.getOutputStream(), "8859_1")));

			debug("Connection established.");
		} catch (UnknownHostException error) {
			error.printStackTrace(debugWriter);
			throw new MailException(error);
		} catch (UnsupportedEncodingException error) {
			return;
		} catch (IOException error) {
			error.printStackTrace();
			// Closes a socket that was opened before getting its streams failed, then rethrows as
			// a MailException.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
			throw new MailException(error);
		}
	}
	/**
		Disconnects from the current host.
	 */
	protected final void disconnect() {
		debug(new StringBuffer("Disconnecting from POP3 host: ").append(host).toString());

		try {
			// Each close is tried on its own, so a failing socket close does not stop the reader
			// and writer from closing.
			socket.close();
		} catch (IOException error) {
		}
		try {
			reader.close();
		} catch (IOException error) {
		}
		writer.close();
		
		// Clearing the fields marks the connection as closed; commands need a new connect after
		// this.
		socket = null;
		reader = null;
		writer = null;
	}
	/**
		Authenticates the user on the server.
	 */
	protected final void authenticate(String userName, String password) throws MailException {
		//	send user name
		if (!sendCommand(new StringBuffer("USER ").append(userName).toString()).ok) {
			// Each rejection closes the connection before throwing, so a refused login leaves no
			// socket open.
			disconnect();	
			throw new MailException();
		}
		
		// send password
		if (!sendCommand(new StringBuffer("PASS ").append(password).toString()).ok) {
		    disconnect();
			throw new MailException();
		}
	}
	/**
		Sends a command to the POP3 server and reads a response.
	 */
	protected final Pop3Response sendCommand(String command) throws MailException {
		try {
			String					line;
			boolean					ok;
			String					msg;
			int						index;

			// send command to server (can be null)
			if (command != null) {
				// the password is not written to the debug log
				debug(new StringBuffer("C: ").append(command.startsWith("PASS ") ? "PASS ****" : command).toString());
				// POP3 needs CRLF line ends, so they are appended explicitly instead of relying on
				// println. flush pushes the buffered line out before the blocking read.
				writer.print(new StringBuffer(command).append("\r\n").toString());
				writer.flush();
			}
			
			// read response
			if ((line = reader.readLine()) == null) throw new MailException("EOF");
			
			debug(new StringBuffer("S: ").append(line).toString());
			
			// parse OK or ERR
			msg = null;
			// Example: "+OK 2 messages" gives ok true and msg "2 messages". A bare "-ERR" with no
			// space gives ok false and msg null. Any other prefix throws.
			if (line.startsWith("+OK")) {
				ok = true;
			} else if (line.startsWith("-ERR")) {
				ok = false;
			} else {
				throw new MailException(new StringBuffer("Unexpected reply: ").append(line).toString());
			}
			
			// parse message
			if ((index = line.indexOf(' ')) != -1) msg = line.substring(index + 1);
		
			// return response object
			return new Pop3Response(ok, msg);
		} catch (IOException error) {
		    	error.printStackTrace(debugWriter);
			throw new MailException(error);
		}
	}
	/**
		Debugging.
	 */
	protected final void debug(String msg) {
		debugWriter.println(msg);
		debugWriter.flush();
	}
}
