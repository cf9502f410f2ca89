package chat.service;

/**
 * The chat module, registered with the router; its recent-contacts screen is a Fragment.
 */
public interface ChatService {
}
