/*
 * Holds a mutable reference to one Task of any result type.
 */
package tasks;

public class TaskHolder {
    public Task<?> task;
}
