// Stand-in for the messaging library's configuration.
package messaging;

public final class MessagingConfig {
    public static final int MODE = 0;
}
