/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.yr.azj.widget.pop;

class ArticleCommentPop$1 {

}
