// Stand-in for the drag session type that CompatHelper's abstract layout call takes, a library
// internal that no served package exposes; it has no members of its own.
package app.session

class SessionParams
