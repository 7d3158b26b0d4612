// Stand-in for the transport runtime's event priorities.
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
