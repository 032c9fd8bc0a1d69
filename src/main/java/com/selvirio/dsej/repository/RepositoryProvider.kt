package com.selvirio.dsej.repository

/**
 * The interface provide access to all repositories
 */
interface RepositoryProvider {
  /**
   * Single access point for every repository, so callers depend on this interface rather than on
   * how each one is built.
   */
  val newsRepository: NewsRepository

  val userRepository: UserRepository

  val favoritesRepository: FavoritesRepository

  val signRepository: SignRepository

  val repository96811: Repository96811
}
