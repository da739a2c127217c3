/*
 * Lets a value report its identifier, which ParsedKeyByIdent indexes keys by.
 */
package eu.ralravik.sharedlib.parser;

public interface IdentAble<T> {
    T getIdent();
}
