/*
 * Seven enum constants, named in lower snake case, with no members or logic.
 */
package app.analytics2

enum class PeopleOperation {
    update_or_create,
    set_once,
    add,
    delete,
    append,
    union,
    exclude
}
