/*
 * Declares injection into ArticlesFragment and a builder that returns the component.
 */
package com.belvarex.crm.article.search

interface ArticlesComponent {

    fun inject(articlesFragment: ArticlesFragment)

    interface Builder {
        fun build() : ArticlesComponent
    }
}
