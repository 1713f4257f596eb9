/*
 * Declares injection into ContactUsFragment and a builder that creates the component.
 */
package com.belvarex.crm.contact.contactlist

import com.belvarex.crm.contact.contactlist.ui.ContactUsFragment

interface ContactUsComponent {
   fun inject(contactUsFragment: ContactUsFragment)

   interface Builder{
      fun build():ContactUsComponent
   }
}
