// Stand-in for the Aztec editor (not served): a text format a toolbar button applies.
package org.wordpress.aztec;

public interface ITextFormat {
}
