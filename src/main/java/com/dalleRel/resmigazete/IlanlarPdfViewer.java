/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalleRel.resmigazete;

public class IlanlarPdfViewer {
}
