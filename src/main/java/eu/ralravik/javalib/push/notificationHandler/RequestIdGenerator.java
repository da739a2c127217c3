/*
 * Source of ids for notification requests; RequestIdGeneratorImpl gives ever-increasing ones.
 */
package eu.ralravik.javalib.push.notificationHandler;

public interface RequestIdGenerator {
    long nextId();
}
