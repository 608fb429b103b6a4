package bellano.example;

import bellano.mail.MailAddress;
import bellano.mail.MailMessage;
import bellano.mail.MessageBody;
import bellano.mail.SmtpClient;

/**
	Example of the mail library: sends one text message.

	Usage: SendMail host port user password from to
 */
public class SendMail {
	public static void main(String args[]) throws Exception {
		SmtpClient smtp = new SmtpClient(args[0], Integer.parseInt(args[1]));
		smtp.login(args[2], args[3]);

		MailMessage message = new MailMessage("ISO-8859-1");
		message.setFrom(new MailAddress(args[4]));
		message.addTo(new MailAddress(args[5]));
		message.setSubject("Hello from bellano.mail");
		MessageBody body = new MessageBody();
		body.setBody("This message was sent by the SendMail example.", "ISO-8859-1");
		message.setBody(body);

		smtp.sendMessage(message);
		smtp.disconnect();
		System.out.println("Sent to " + args[5]);
	}
}
