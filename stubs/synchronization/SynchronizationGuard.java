// Stand-in for the transport runtime's guard: runs a section of work with the store locked.
package synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }

    /**
     * Returns Object here, unlike the runtime's generic method.
     */
    Object runCriticalSection(CriticalSection section);
}
