package wo

/** Whether the library is the KB; the bookshelf holds it but asks nothing of it. */
class IsKB
