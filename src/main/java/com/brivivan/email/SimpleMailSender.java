/*
 * Sends one plain-text mail described by a MailSenderInfo through JavaMail. It returns true once
 * Transport.send completes and false after any MessagingException, and attaches a login only when
 * the info asks for it.
 */
package com.brivivan.email;

import java.util.Date;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail over SMTP (JavaMail), logging in when the info asks for it.
 */
public class SimpleMailSender {

	/** Sends mailInfo's content as text; false when the mail could not be sent. */
	public boolean sendTextMail(final MailSenderInfo mailInfo) {
		Authenticator authenticator = null;
		if (mailInfo.isValidate()) {
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
				}
			};
		}
		// Session.getInstance builds a new session each call, so every send uses the info's
		// current properties.
		Session sendMailSession = Session.getInstance(mailInfo.getProperties(), authenticator);
		try {
			MimeMessage mailMessage = new MimeMessage(sendMailSession);
			mailMessage.setFrom(new InternetAddress(mailInfo.getFromAddress()));
			mailMessage.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.getToAddress()));
			// Cc is set only for a non-null, non-empty address.
			if (mailInfo.getCcAddress() != null && mailInfo.getCcAddress().length() > 0) {
				mailMessage.setRecipient(Message.RecipientType.CC, new InternetAddress(mailInfo.getCcAddress()));
			}
			// Subject and body are encoded as UTF-8 so that Chinese text is kept intact.
			mailMessage.setSubject(mailInfo.getSubject(), "UTF-8");
			mailMessage.setSentDate(new Date());
			mailMessage.setText(mailInfo.getContent(), "UTF-8");
			// Transport.send connects, sends and closes using the session's properties, and throws
			// MessagingException on failure.
			Transport.send(mailMessage);
			return true;
		} catch (MessagingException ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
