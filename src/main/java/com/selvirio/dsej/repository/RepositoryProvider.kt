package com.selvirio.dsej.repository

/**
 * The interface provide access to all repositories
 */
interface RepositoryProvider {
  /**
   * Single access point for every repository, so callers depend on this interface rather than on
   * how each one is built.
   */
  fun getNewsRepository(): NewsRepository

  fun getUserRepository(): UserRepository

  fun getFavoritesRepository(): FavoritesRepository

  fun getSignRepository(): SignRepository

  fun getRepository96811(): Repository96811
}
