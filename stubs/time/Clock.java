// Stand-in for the transport runtime's clock; its caller hands one in.
package time;

public interface Clock {
    long getTime();
}
