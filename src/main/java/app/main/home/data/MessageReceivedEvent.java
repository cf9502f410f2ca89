package app.main.home.data;

/**
 * Posted when new IM messages arrive.
 */
public class MessageReceivedEvent {
}
